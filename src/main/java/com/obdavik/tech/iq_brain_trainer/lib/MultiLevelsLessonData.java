package com.obdavik.tech.iq_brain_trainer.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.adsutils.ObdavikAdsServices;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.HorizontalPageScrollView;
import com.obdavik.tech.general.utils.IPageScrollListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.MemoryManagement;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.general.utils.ViewService;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.TimeService;
import com.obdavik.tech.utils.ViewAnimationService;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Per-lesson helper. It builds the scrolling levels page, runs the per-question countdown, and
 * shows the purchase popup, the gift animations and the end-of-lesson window. It also keeps the
 * current level and question.
 */
public class MultiLevelsLessonData implements IPageScrollListener {
	public ApplicationController m_applicationController;
	public CExamAudioPlayer m_examAudioPlayer;

	public DisplayService m_displayService;
	private ILesson m_lesson;
	public int m_levelsNum;
	public int m_levelQuestionsNum; // number of questions per level in full version
	public int m_freeLevelQuestionsNum;
	public static MemoryManagement m_imageService = new MemoryManagement();

	public RandomService m_randomService;

	public int m_timeOut; // in seconds
	public LanguageService m_languageService;

	private int m_questionsToFinishToShowGift;
	// member data per lesson
	public int m_currentQuestionNumber; // question sequential number
	public int m_currentLevel;
	public Date m_levelStartTime;

	// for timer
	public TimeService m_timeServices;
	public boolean m_applicationIsActive;

	/**
	 * Static, so the section choice is shared by every instance. Set through
	 * setCurrentSectionType, which also picks the lock icon.
	 */
	public static ApplicationController.TSectionType s_currentSectionType = ApplicationController.TSectionType.ADS_TYPE; 
	public static int s_lockTumbId = R.drawable.lock_green; // this is for lessons pages
	/*
	 * ads version app shown at the market
	 */
	private final String KDU_ADS = "com.example.iq_brain_trainer_ads";


	/*
	 *  Handler start
	 */
	public ImageView m_currentQuestionTimerImage;
	/* this is TimerHandler handling the timer */
	public Handler m_handler = new Handler() {
		// Runs on the thread whose Looper the handler was bound to when this object was built, so
		// the object must be created on the UI thread. Messages come only from the timer task,
		// which sets both timer fields in startTimer first.
		@Override
		public void handleMessage(Message msg) {
			/* play sound alarm if needed */
			if (m_currentQuestionTimerImageResource
					.equals(m_timeToStartTimeOutAlarm))
				m_examAudioPlayer.playTimeOutAlarm();

			/* set next timer image */
			m_currentQuestionTimerImage
					.setBackgroundResource(m_currentQuestionTimerImageResource);

			/* if time is out => end session */
			if (m_currentQuestionTimerImageResource == R.drawable.tm_0)
				m_lesson.handleTimeOut();
		}
	};


	/* state data */
	private boolean m_helpIsNeeded;
	private int m_showGiftEveryNumberOfQuestions;

	/* timer */
	private Integer m_currentQuestionTimerImageResource;
	private Integer m_timeToStartTimeOutAlarm;

	private Timer m_currentQuestionTimer = null;

	/* ads */
	private ObdavikAdsServices m_adsService; // full page ads service
	private AdsMediator m_adsMediator;
	private int m_numberOfQuestionsToLoadAdAfter = 1;
	private int m_numberOfSolvedQuestions = 0;

	

	@SuppressWarnings("deprecation")
	public MultiLevelsLessonData(ILesson lesson) {
		// Defaults are one level, 12 questions per level, m_freeLevelQuestionsNum 6 and 30 s per
		// question. startLevel(-1) marks that no level has started yet.
		Activity lessonActivity = lesson.getContext();
		// for music
		m_applicationController = ApplicationController
				.instance(lessonActivity);

		m_examAudioPlayer = m_applicationController.m_examAudioPlayer;
		
		m_displayService = new DisplayService(lessonActivity);
		m_lesson = lesson;

		m_currentQuestionNumber = 0;
		m_levelsNum = 1;
		m_levelQuestionsNum = 12;
		m_freeLevelQuestionsNum = 6;
		m_randomService = new RandomService();
		m_timeOut = 30;

		m_languageService = m_applicationController.m_languageService;
		

		m_questionsToFinishToShowGift = 1;
		m_showGiftEveryNumberOfQuestions = 1;

		// Ads
		m_adsService = new ObdavikAdsServices(lessonActivity);
		m_adsMediator = AdsMediator.getInstance(lessonActivity);

		// init level
		startLevel(-1); 
	}

	// true if full page ad will actually be show
	private boolean loadFullPageAddIfNeeded(boolean always) {
		// With always false, the load is skipped whenever rand(1, 100) is below 50. A true result
		// only means a load was requested, with no listener.
		boolean needToShowFullPage = true;
		if (!always && m_randomService.rand(1, 100) < 50) {
			needToShowFullPage = false;
		}
		if (needToShowFullPage) {
			m_adsMediator.loadFullPageAd(null);
		}
		return needToShowFullPage;
	}
	
	// check if need to give a gift and give it if so
	public void showGiftIfNeeded(){
		// Counts down to the next gift and resets to m_showGiftEveryNumberOfQuestions. With both
		// set to 1, every call shows balloons. With 3, the 3rd, 6th … calls do, and the others
		// only play applause after 1 s.
		m_questionsToFinishToShowGift--;
		if (m_questionsToFinishToShowGift <= 0) {
			m_questionsToFinishToShowGift = m_showGiftEveryNumberOfQuestions;
			showBalloonsGift();
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					m_examAudioPlayer.playApplause();
				}
			}, 1000);
		}

	}

	/***************************
	 * START - question loading
	 **************************/

	public void safeLoadQuestion(final int l, final int q, final int numberOfRetriesTries) {
		// Catches Error only (e.g. OutOfMemoryError while building the question), not exceptions.
		// Each failure retries after 200 ms with one retry less; with numberOfRetriesTries = 2
		// there are at most 3 attempts, then the levels page of level l is loaded. The count must
		// start at zero or more, as a negative count never reaches 0.
		try {
			m_lesson.loadQuestion(l, q);
		} catch (Error e) {
			if (numberOfRetriesTries == 0) {
				m_lesson.loadLevelsPage(l, false);
				return;
			}
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					safeLoadQuestion(l, q, numberOfRetriesTries - 1);
				}
			}, 200);
		}
	}


	/***************************
	 * START - matrix data
	 **************************/

	class QuestionExitAdListener implements FullPageAdListener {

		@Override
		public void onOpen() {
		}

		@Override
		public void onClose() {
			// Also called directly when no ad is requested, so the exit to the level's page
			// happens either way.
			m_lesson.handleExitQuestion(m_currentLevel);
		}
	}

	/**
	 * Widest cell that fits both bounds, in integer math with the multiplications first. Example:
	 * a 1000x1200 area with 4 columns and 3 rows gives a width bound of 950/4 = 237 and a height
	 * bound of 1140*250/290/3 = 982/3 = 327. So the cell is 237 px wide and 237*290/250 = 274
	 * high.
	 */
	int getCellWidth(int areaWidth, int areaHeight, int columns, int rows) {
		int diminishIntensity = 95;
		
		// matrix width is smaller than the available width
		int widthRelatedWidth = areaWidth * diminishIntensity / 100  / columns;

		// 250/290 is the cell width/height ratio, matching cellHeight = cellWidth * 290 / 250 in
		// addLevelMatrix.
		int heightRelatedWidth = areaHeight * diminishIntensity / 100 * 250 / 290/ rows;

		return Math.min(widthRelatedWidth, heightRelatedWidth);
	}
	
	/**
	 * Spacing is at most a fifth of a cell, and at most the leftover width split over the
	 * columns-1 gaps. columns must be at least 2 or the division throws. In the example above:
	 * min(237/5 = 47, (1000-948)/3 = 17) = 17.
	 */
	int getWidthSpacing(int areaWidth, int areaHeight, int columns, int rows) {
		int cellWidth = getCellWidth(areaWidth, areaHeight, columns, rows);
		
		return Math.min(cellWidth / 5, (areaWidth - (cellWidth * columns))
				/ (columns - 1));
	}

	/***************************
	 * START - level matrix
	 **************************/
	/*
	 * This class creates a page with all the questions for a given level
	 */
	private class CLevelMatrix {
		private int m_rows;
		private int m_columns;
		private ILesson m_lesson;
		private int m_level;
		private ApplicationController m_levelManager;
		private int m_cellWidth, m_cellHeight;
		private int m_widthSpacing, m_heightSpacing;
		private RelativeLayout m_levelGrid;

		// initializing the levels
		/*
		 * constructor; initializes member data
		 */
		public CLevelMatrix(ILesson lesson, RelativeLayout gridView, int level,
				ApplicationController levelManager, int rows, int columns,
				int cellWidth, int cellHeight, int widthSpacing,
				int heightSpacing) {
			m_rows = rows;
			m_columns = columns;
			m_lesson = lesson;
			m_level = level;
			m_levelManager = levelManager;
			m_cellWidth = cellWidth;
			m_cellHeight = cellHeight;
			m_widthSpacing = widthSpacing;
			m_heightSpacing = heightSpacing;
			m_levelGrid = gridView;
		}

		public int getCount() {
			return m_rows * m_columns;
		}

		public Object getItem(int position) {
			return null; // we do not need it
		}

		public long getItemId(int position) {
			return 0;
		}

		private void addQuestionIcon(Integer cellImage, int left, int top,
				final int questionNumber, boolean isForPurchase,
				boolean isNextToLastSuccessful, int starsNumber) {
			Activity lessonActivity = m_lesson.getContext();
			int imageWidth = m_cellWidth;
			int imageHeight = m_cellHeight; // image length*width in px

			Log.i("", "creating icon with image width = " + imageWidth
					+ "; height = " + imageHeight);

			ImageView iconView = new ImageView(lessonActivity);

			// The id encodes level*100 + question, e.g. level 2, question 7 gives 207. The click
			// handler decodes it by subtracting, so a level must have fewer than 100 questions for
			// ids to stay unique across levels.
			iconView.setId(m_level * 100 + questionNumber);
			ImageService.setBackground(iconView, cellImage);

			// set lock image
			ImageService.setImage(iconView, isNextToLastSuccessful ? R.drawable.closed_fg
					:(isForPurchase ? s_lockTumbId : getStarsThumbId(starsNumber)));

			RelativeLayout.LayoutParams imageViewLayout = new RelativeLayout.LayoutParams(
					imageWidth, imageHeight);
			iconView.setLayoutParams(imageViewLayout);
			imageViewLayout.setMargins(left, top, 0, 0);

			m_levelGrid.addView(iconView, imageViewLayout);

			m_lesson.setIconView(m_level, questionNumber, iconView);

			/* add listener */
			iconView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int q = v.getId() - m_level * 100;

					/*
					 * user clicked a question that was not bought yet
					 */
					if (m_levelManager.isQuestionForPurchase(s_currentSectionType,
							m_level, q)) {

						m_examAudioPlayer.playBeep();

						/*
						 * open purchase options window
						 */
						loadPurchasePopup();

						return;
					}

					/*
					 * play sound to indicate question is clicked
					 */
					m_examAudioPlayer.playClickQuestionIcon();

					/*
					 * add fade animation to the clicked q
					 */
					ViewAnimationService.fade(v, 1.0f, 0.5f, 50, 3, 0);
					
					// The question opens 200 ms later so the fade on the icon starts before the
					// page is replaced.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							m_lesson.loadQuestion(m_level, q);
						}
					}, 200);
				}
			});
		}
		
		/**
		 * Any count other than 1 or 2, including 0, shows three stars.
		 */
		private Integer getStarsThumbId(int numberOfStars){
			if (numberOfStars == 1)
				return R.drawable.stars_1;
			if (numberOfStars == 2)
				return R.drawable.stars_2;
			return R.drawable.stars_3;
		}

		public void addQuestionIcon(int row, int col) {
			/* 
			 * get question number and whether the question is bought 
			 */

			int questionNumber = row * m_columns + col + 1;
			// Question numbers are 1-based, row by row: with 4 columns, row 1 col 2 is 1*4+2+1 =
			// 7.
			boolean isForPurchase = m_levelManager.isQuestionForPurchase(s_currentSectionType, m_level,
					questionNumber);
			// A question neither for purchase nor open gets the closed overlay. For-purchase icons
			// show the section lock, and open ones their stars.
			boolean isNextToLastSuccessful = !isForPurchase && (!m_levelManager.isOpenQuestion(s_currentSectionType, m_level, questionNumber));
			
			/*
			 * get question stars
			 */
			int starsNumber = m_levelManager.getQuestionStars(s_currentSectionType, m_level, questionNumber);
			
			
			boolean q_open = m_levelManager.isOpenQuestion(s_currentSectionType, m_level,
					questionNumber);
			Log.i("", "is question opened? q #" + questionNumber + "; l #"
					+ m_level + "; res = " + q_open);

			/*
			 * get matrix coordinates of the cell
			 */
			int left = col * (m_cellWidth + m_widthSpacing);
			int top = row * (m_cellHeight + m_heightSpacing);

			/* add icon to the appropriate spot inside the matrix */
			addQuestionIcon(m_lesson.getQuestionIcon(m_level, questionNumber), left,
					top, questionNumber, isForPurchase, isNextToLastSuccessful, starsNumber);
		}

		public void addQuestionIcons() {
			for (int i = 0; i < m_rows; i++)
				for (int j = 0; j < m_columns; j++)
					addQuestionIcon(i, j);
		}

	};

	/*
	 * This class creates a matrix of questions for each level in the page.
	 */
	private RelativeLayout addLevelMatrix(int level, RelativeLayout gridLevels,
			int rows, int columns, int matrixWidth, int matrixHeight,
			int widthOffset, int heightOffset, RelativeLayout leftNeighbor) {

		Context levelsPageActivity = m_lesson.getContext();
		int backSreenEdgesLineWidth = m_displayService.getRegularSideMargin();

		/* ADD grid to the page*/

		/* set cell width/height */
		int cellWidth = getCellWidth(matrixWidth, matrixHeight, columns, rows);
		int cellHeight = cellWidth * 290 / 250;

		/* set space between cells */
		int widthSpacing = getWidthSpacing(matrixWidth, matrixHeight, columns, rows);
		// Same rule vertically; rows must be at least 2.
		int heightSpacing = Math.min(cellWidth / 5, (matrixHeight - (cellHeight * rows)) / (rows - 1));

		/* determine matrix size */
		RelativeLayout levelGrid = new RelativeLayout(m_lesson.getContext());
		levelGrid.setId(level + 20);
		CLevelMatrix levelMatrix = new CLevelMatrix(m_lesson, levelGrid, level,
				m_applicationController, rows, columns, cellWidth, cellHeight,
				widthSpacing, heightSpacing);

		/* ADD question icons*/
		levelMatrix.addQuestionIcons();

		/* set matrix layout */
		RelativeLayout.LayoutParams levelGridLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Grid size is the cells plus the gaps between them, e.g. 4*237 + 3*17 = 999.
		levelGridLayout.width = cellWidth * columns + (columns - 1) * widthSpacing;
		levelGridLayout.height = cellHeight * rows + (rows - 1) * heightSpacing;

		/* set margins around matrix */
		int extraWidth = (m_displayService.getWidth() - levelGridLayout.width);
		// extraWidth is measured against the full screen width. Only the first level gets half of
		// it on the left and only the last level half on the right; the other levels get a quarter
		// on the left. widthOffset becomes the top margin and heightOffset the bottom margin.
		levelGridLayout
				.setMargins(
						(level == 1 ? extraWidth / 2
								: extraWidth / 4),
						widthOffset,
						(level == m_levelsNum ? extraWidth / 2
								: 0), heightOffset);

		// Places each level grid right of the previous one through its id (level + 20), so levels
		// lie side by side in the horizontal scroller.
		if (leftNeighbor != null) {
			levelGridLayout.addRule(RelativeLayout.RIGHT_OF,
					leftNeighbor.getId());
		}

		Log.i("", "levelParams.width=" + matrixWidth + "; levelParams.height="
				+ levelGridLayout.height + "; widthSpacing=" + widthSpacing
				+ "; heightSpacing=" + heightSpacing);
		/* ADD matrix to the level*/
		gridLevels.addView(levelGrid, levelGridLayout);

		return levelGrid;
	}

	private void addClickAnimation(RelativeLayout layout, int x, int y) {
	}

	private ImageView addHeaderBackImage(RelativeLayout parentLayout) {
		Context levelsPageActivity = parentLayout.getContext();
		ImageView backView= null;
		/* ADD exit back arrow image*/
		backView = new ImageView(levelsPageActivity);

		backView.setImageResource(R.drawable.back);
		int regularSideMargin = m_displayService.getRegularSideMargin();
		// Width scales 80 per 768 of screen width, so 1080 px gives 112 px; the height keeps the
		// drawable's aspect.
		int backImageLength = m_displayService.getWidth() * 80 / 768;
		int backImageHeight = ImageService.getScalledHeight(
				levelsPageActivity, R.drawable.back, backImageLength);

		RelativeLayout.LayoutParams imageViewLayout = new RelativeLayout.LayoutParams(
				backImageLength, backImageHeight);
		imageViewLayout.setMargins(regularSideMargin, regularSideMargin, 0, 0);

		parentLayout.addView(backView, imageViewLayout);

		return backView;
	}

	public void loadPurchasePopup() {
		Activity lessonActivity = m_lesson.getContext();
		// controlled by 2/3 of height
		Activity context = lessonActivity;
		
		// Popup width is the smaller of two thirds of 85% of screen height and 85% of screen
		// width. 1080x1920 gives min(1632*2/3 = 1088, 918) = 918.
		int windowHeight = m_displayService.getHeight() * 85 / 100;
		int windowWidth = m_displayService.getWidth();

		/* determine popup size */
		int popupWindowLength = Math.min(windowHeight * 2 / 3, windowWidth * 85 / 100);
		
		// Popup height keeps pop_up's aspect at that width.
		int popupRatioHalfSizeToFullSize = ImageService.getScalledHeight(context,R.drawable.pop_up,popupWindowLength);

		// Dialog
		final Dialog dialog = new Dialog(lessonActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);

		// Layout for the dialog
		// for the widow graphical layout
		RelativeLayout gamesPageLayout = new RelativeLayout(context);
		gamesPageLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);
		ViewGroup.LayoutParams initPopupDialogWithDisplaySizeLayout = new ViewGroup.LayoutParams(
				popupWindowLength, popupRatioHalfSizeToFullSize);

		boolean shouldShowPrises = ShowAdsApp();
		
		final RelativeLayout myLayout = gamesPageLayout;
		// for the image for the dialog
		ImageView imageToBackView;
			imageToBackView= new ImageView(context);
			
			imageToBackView.setBackgroundResource(m_languageService.image(
					shouldShowPrises ? "pop_up_free" : "pop_up"));
			
			myLayout.addView(imageToBackView,
					new RelativeLayout.LayoutParams(popupWindowLength,
							popupRatioHalfSizeToFullSize));
			imageToBackView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(shouldShowPrises)
						// show games
						m_applicationController.showAppAtMarket(KDU_ADS);
					else
						// show purchase screen
						m_lesson.purchaseFullVersion();
					dialog.dismiss();

				}
			});

		// dim behind the dialog
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.6f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// Transparent Background
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// set the dialog content
		dialog.setContentView(R.layout.main_menu);
		// main_menu is set first, then the popup layout is laid over it at popup size.
		dialog.addContentView(gamesPageLayout,
				initPopupDialogWithDisplaySizeLayout);

		// Make dialog disappear when off layout is touched
		gamesPageLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dialog.dismiss();
				return true;
			}

		});

		// finally show the dialog
		dialog.show();

	}

	// collectionNumber is the page to scroll to
	public void loadLevelsPage(RelativeLayout boardsActivityLayout,
			Integer backgroundImage, int levelsNumber, int rows, int columns,
			int collectionNumber, boolean needHelp,
			boolean isLevelForPurchase) {
		
		
		
		// A zero or negative count leaves the current page untouched.
		if(levelsNumber <= 0)
			return;
		
		// m_levelsNum is set before the grids are built, because addLevelMatrix uses it to give
		// the last level its right margin.
		m_helpIsNeeded = needHelp;
		/* clear previous window */
		m_levelsNum = levelsNumber;
		// Drawables of the previous page are released before the new background and views go into
		// the same layout.
		MemoryManagement.unbindDrawables(boardsActivityLayout);
		boardsActivityLayout.setBackgroundResource(backgroundImage);

		Activity levelsActivityContext = m_lesson.getContext();

		/* screen size */
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
		int regularSideMargin = m_displayService.getRegularSideMargin();

		/* matrix width/height */
		int matrixWidth = width - regularSideMargin * 5;
		// The top 16% holds the header and the bottom 10% the ad footer. A 1080x1920 screen with a
		// 30 px margin gives top 307 and bottom 192, so the matrix is 1920-307-192-30 = 1391 high
		// and 1080-150 = 930 wide.
		int topOfMatrixWindow = height * 16 / 100; // top area contains exit
													// and collection number
		int bottomOfMatrixWindow = height * 10 / 100; // bottom area contains
														// ads
		int matrixHeight = height - topOfMatrixWindow - (bottomOfMatrixWindow)
				- 0 - regularSideMargin;

		/* window for backscreen level headline and exit */
		RelativeLayout headerWindow = new RelativeLayout(levelsActivityContext);

		/* id is helpful to paste window below the constructed window */
		headerWindow.setId(25);

		/* ADD backscreen levels headline */
		boardsActivityLayout.addView(headerWindow,
				new RelativeLayout.LayoutParams(width, topOfMatrixWindow));
		Integer headLine = getSectionTitleThumbId();
		/* ADD levels headline*/
		int imageWidth = ImageService.getImageWidthOnBackground(
				levelsActivityContext, headLine, R.drawable.questions_bg,
				width);
		int leftMarginOfLevelsHeadline = 0;
		int topMarginOfLevelsHeadline = 0;

		ImageService.addImageWithWidthToLayout(headLine, imageWidth, headerWindow,
				leftMarginOfLevelsHeadline, topMarginOfLevelsHeadline, 0, 0, RelativeLayout.CENTER_IN_PARENT, null);

	
			// Exit plays the sound and fade, then 120 ms later leaves the lesson and may request a
			// full page ad.
			addHeaderBackImage(headerWindow).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					m_examAudioPlayer.playClickExit();
					
					ViewAnimationService.fade(v, 1.0f, 0.5f, 60, 1, 0);
									
					new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_lesson.exit();
						loadFullPageAddIfNeeded(false);
					}
					}, 120);
				}
			});
		

		/* ADD scroll view */
		HorizontalPageScrollView pageScroll = new HorizontalPageScrollView(
				levelsActivityContext, this, m_levelsNum, matrixWidth
						+ regularSideMargin);
		pageScroll.setId(26);
		pageScroll.setHorizontalScrollBarEnabled(false);
		RelativeLayout.LayoutParams pageScrollParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The scroller sits under the header through the header's id 25.
		pageScrollParams.addRule(RelativeLayout.BELOW, headerWindow.getId());

		/* add layout inside the scroll page*/
		RelativeLayout levelsPage = new RelativeLayout(levelsActivityContext);
		pageScroll.addView(levelsPage, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		/* add level matrixes */
		RelativeLayout gridView = new RelativeLayout(m_lesson.getContext());
		RelativeLayout.LayoutParams levelsLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		gridView.setId(27);

		RelativeLayout lastGrid = null;
		for (int level = 1; level <= levelsNumber; level++)
			lastGrid = addLevelMatrix(level, gridView, rows, columns,
					matrixWidth, matrixHeight, 0, regularSideMargin,
					lastGrid);

		levelsPage.addView(gridView, levelsLayout);
		boardsActivityLayout.addView(pageScroll, pageScrollParams);

		// scroll to the desired page
		int flyInAnimation = collectionNumber == 1 ? R.anim.flyin_from_right
				: R.anim.flyin_from_left;
		// Collection 1 flies in from the right and any other from the left. The scroller then
		// jumps to that page.
		pageScroll.startAnimation(AnimationUtils.loadAnimation(m_lesson.getContext(),
				flyInAnimation));
		pageScroll.scrollToPage(collectionNumber);

		/* ADD footer*/
		RelativeLayout footerToPlaceAds = new RelativeLayout(
				levelsActivityContext);
		RelativeLayout.LayoutParams footerLayout = new RelativeLayout.LayoutParams(width, bottomOfMatrixWindow);

		footerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		boardsActivityLayout
				.addView(footerToPlaceAds, footerLayout);

		m_lesson.addPrisesButton(boardsActivityLayout);
		m_adsMediator.createBanner(boardsActivityLayout,true);

	}

	
	
	private void addNoAdsSticker(RelativeLayout footerToPlaceAds) {
		
		int width  = m_displayService.getWidth();
		if(m_applicationController.isAdsVersion()){
			// add no adds sticker
			int imageWidth = width*170/768*4/10;
			int facebookButtonLeftMargin = width - (imageWidth+m_displayService.getRegularSideMargin());
			
			ImageService.addImageWithWidthToLayout(R.drawable.no_adds_stick, imageWidth, footerToPlaceAds, facebookButtonLeftMargin, 0, 0, 0, -1, null).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					m_examAudioPlayer.playSimpleClickSound();
					m_lesson.purchaseFullVersion();
				}
			});
		}
		
	}

	private Integer getSectionTitleThumbId() {
		switch(s_currentSectionType){
		// ADVANCED_SKILLS and any other section, ADS_TYPE included, use the higher skills title.
		case BASIC_SKILLS:
			return m_languageService.image("title_skills");
		case ABC_MATH:
			return m_languageService.image("title_abc_math");
		case ANIMALS_WORLD:
			return m_languageService.image("title_animals");
		case ADVANCED_SKILLS:
		default:
			return m_languageService.image("title_higher_skills");
		}
	}

	private ImageView addMoreAppsAd(int footerHeight,
			RelativeLayout boardsActivityLayout) {
		Activity currentActivity = m_lesson.getContext();
		ImageView moreAppsView = new ImageView(currentActivity);
		// 80% of the footer height, centred vertically by the top margin. Slides in from the left
		// after 1 s, over 1 s.
		int imageHeight = footerHeight*8/10;
		int imageWidth = ImageService.getScalledWidth(currentActivity,
				R.drawable.more_apps, imageHeight);

		RelativeLayout.LayoutParams moreAppParams = new RelativeLayout.LayoutParams(
				imageWidth, imageHeight);
		moreAppParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		moreAppParams.setMargins(0, (footerHeight - imageHeight) / 2, 0, 0);

		moreAppsView.setBackgroundResource(R.drawable.more_apps);
		boardsActivityLayout.addView(moreAppsView,
				moreAppParams);

		moreAppsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				loadDeveloperGames();
			}
		});

		int width  = m_displayService.getWidth();
		final TranslateAnimation moreAppImageMovigAnimation = new TranslateAnimation( -width, 0, 0, 0);
		moreAppImageMovigAnimation.setStartOffset(1000);
		moreAppImageMovigAnimation.setDuration(1000);
		
		moreAppsView.startAnimation(moreAppImageMovigAnimation);

		return moreAppsView;
	}

	/**
	 * The background must be an AnimationDrawable or the cast throws. Returns -1 when the current
	 * drawable is not one of the frames.
	 */
	private int getAnimationFrameNumber(View view) {
		int res = -1;
		AnimationDrawable ad = (AnimationDrawable) (view.getBackground());
		Drawable dr = ad.getCurrent();
		for (int i = 0; i < ad.getNumberOfFrames(); i++) {
			if (ad.getFrame(i) == dr) {
				res = i;
				break;
			}
		}

		return res;
	}

	public void loadDeveloperGames() {
		Context context = m_lesson.getContext();
		if (m_applicationController.isAmazonStroe())
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=com.example.apps&showAll=1"));
			 context.startActivity(intent);
		}
		else {
		// The store app link falls back to a web search when no app handles the market scheme.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:" + "Example Studio")));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/search?q=pub:"
							+ "Example Studio")));
		}
		}
	}

	/******************** end ads ********************/

	
	private Integer getSectionId() {
		return R.id.match_layout;
	}
	
	private Integer getSectionLayoutId() {
		return R.layout.match;
	}
	
	public void startLevel(int level) {
		// Resets the question counter and the level start time.
		m_currentQuestionNumber = 0;
		m_currentLevel = level;
		m_levelStartTime = new Date();
	}

	public int getCurrentLevel() {
		return m_currentLevel;
	}

	public int getCurrentQuestion() {
		return m_currentQuestionNumber;
	}

	public Date getCurrentLevelStartTime() {
		return m_levelStartTime;
	}

	public void finishQuestion(int l, int q, int starsNumber) {
		// general notification
		m_numberOfSolvedQuestions = m_numberOfSolvedQuestions + 1;
		m_applicationController.finishQuestion(s_currentSectionType, l, q, starsNumber);
		m_applicationController.isOpenQuestion(s_currentSectionType, l, q);
	}

	private boolean isLastLevel(int level) {
		return level == m_levelsNum;
	}

	@SuppressLint("NewApi")
	private void showFinishLessonWindow() {
		// Full screen end window. Applause and congrats play after 1 s, and the window closes on
		// touch or after 5.5 s; either way m_lesson.exit() is called.
		Integer layout = getSectionLayoutId();
		
		
		if (layout == -1)
			return;
		
		// play applause and audio
		Handler audioHandler = new Handler();
		audioHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				m_examAudioPlayer.playApplause();
				m_examAudioPlayer.playCongrats();
			}
		}, 1000);

		m_applicationController.getFinishedLessonsNumber();
		
		final Integer finishLessonBackgroundImage = getFinishLessonBackgroundImage();
		
		
		final Activity context = m_lesson.getContext();

		final Dialog dialog = new Dialog(
				context);
		RelativeLayout gamesPageLayout = null;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewService.SetFullPage(dialog);

		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
		
		gamesPageLayout = new RelativeLayout(
				context);
		
		gamesPageLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);

		ViewGroup.LayoutParams gamesPageLayoutParams = new ViewGroup.LayoutParams(
				width, height);

		gamesPageLayout.setBackgroundResource(R.drawable.you_did_it_bg);
		
		dialog.setContentView(layout);
		
		ImageView applauseImageView = new ImageView(
				context);

		int availableHeightOfImage = ImageService
				.getImageHeightOnBackground(context,
						finishLessonBackgroundImage,
						R.drawable.you_did_it_bg, height);
	

		
		// Centred horizontally; vertically, two thirds of the free space goes above the image.
		// Height 1920 and image 900 give a top of 680.
		int imageWidth = ImageService.getImageWidthOnBackground(
				context, finishLessonBackgroundImage, R.drawable.you_did_it_bg,
				width);

		// Screen position of finished lesson image:
		// put finished lesson image in the lower part of the screen

		ImageService.addImageWithWidthToLayout(
						finishLessonBackgroundImage, imageWidth,
						gamesPageLayout, (width - imageWidth) / 2,
						(height - availableHeightOfImage) * 2 / 3, 0, 0,
						-1, null);

		
		
		// dim behind the dialog
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.6f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// Transparent Background
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// set the dialog content

		dialog.addContentView(gamesPageLayout, gamesPageLayoutParams);

		// Make dialog disppear when off gamesPageLayout is touched

		gamesPageLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				dialog.dismiss();
				m_lesson.exit();
				return true;
			}
		});
		
		// finally show the dialog
		dialog.show();
		// Handler to cancel the automatic pop
		audioHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// isShowing keeps exit from running a second time when a touch has already
				// dismissed the window.
				if (!context.isFinishing() && dialog.isShowing()) {
					dialog.dismiss();
					m_lesson.exit();
				}
			}
		}, 5500);
	}
	
	private Integer getFinishLessonBackgroundImage() {
		// ADVANCED_SKILLS and any other section, ADS_TYPE included, use the higher skills image.
		switch(s_currentSectionType){
		case ABC_MATH:
			return R.drawable.boy_abc_math;
		case ANIMALS_WORLD:
			return R.drawable.boy_animals_world;
		case BASIC_SKILLS:
			return R.drawable.girl_basic_skills;
		case ADVANCED_SKILLS:		
		default:
			return R.drawable.girl_higher_skills;
		}
	}

	/************ START - TIMER ********************/

	public void playStartSection() {
		m_examAudioPlayer.playFirstQuestionStart();
	}

	public void finishLevel(int level) {
		m_applicationController.finishLevel(s_currentSectionType, level);

		// The last level finishes the lesson and shows the end window; otherwise the next level's
		// page is loaded.
		if (isLastLevel(level) ){
			// finished last level, no more levels to load
			m_applicationController.finishLesson(s_currentSectionType);
			showFinishLessonWindow();
		}else{
			m_lesson.loadLevelsPage( level + 1, true);
		}
	}

	/*
	 * checks whether the question number is beyond the number of questions
	 * in a level
	 */
	public boolean isQuestionNumberExceedingLevelQuestionsNumber(int levelNumber, int questionNumber) {
	
			// The same limit applies to every level, 12 by default.
			return questionNumber > m_levelQuestionsNum;
	}

	
	/**
	 * Picks the clock image at which the alarm sounds, at least 3 s before time out. For 30 s:
	 * ceil(27 / 2.5) = ceil(10.8) = 11, so "tm_11", shown on the 11th tick at 25000 ms. A result
	 * of 12 (time outs above 36 s, e.g. 48 s gives ceil(11.25)) is lowered to 11. getIdentifier
	 * returns 0 when no drawable has that name, and then the alarm never matches.
	 */
	private Integer getClockImageToStartTimeOutAlarm() {
		// 12 parts are displayed; the last one when timer reaches 0
		int divisionsToPlaceAlarm = (int) Math.ceil((double) (m_timeOut - 3)
				/ (m_timeOut / 12.0f));

		// build the drawable name
		String imageName = "tm_"
				+ (divisionsToPlaceAlarm == 12 ? 11 : divisionsToPlaceAlarm);
		Context lessonActivityContext = m_lesson.getContext();
		return lessonActivityContext.getResources().getIdentifier(imageName,
				"drawable", lessonActivityContext.getPackageName());
	}

	/*
	 * getNextTimerImageResource - used internally to get the next timer image
	 * based on the current timer image; to be called by timer task when trigged
	 */
	private Integer getNextTimerImageResource() {
		// Images cycle tm_0, tm_1 … tm_12, then back to tm_0. Any value not in the chain, tm_12
		// included, yields tm_0, which the handler treats as time out.
		if (m_currentQuestionTimerImageResource == R.drawable.tm_0)
			return R.drawable.tm_1;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_1)
			return R.drawable.tm_2;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_2)
			return R.drawable.tm_3;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_3)
			return R.drawable.tm_4;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_4)
			return R.drawable.tm_5;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_5)
			return R.drawable.tm_6;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_6)
			return R.drawable.tm_7;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_7)
			return R.drawable.tm_8;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_8)
			return R.drawable.tm_9;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_9)
			return R.drawable.tm_10;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_10)
			return R.drawable.tm_11;
		if (m_currentQuestionTimerImageResource == R.drawable.tm_11)
			return R.drawable.tm_12;

		return R.drawable.tm_0;
	}

	/* startTimer: to be called at the beggining to start timer */
	protected void startTimer() {
		// With the question timer disabled, no timer runs and no clock image changes.
		if (!m_applicationController.isQuestionTimerEnabled())
			return;

		/* 
		 * end the previous timer if 
		 * question is retrying
		 */
		endTimer();

		/* 
		 * start the timer by setting period to time/12; means
		 * each 1/12 of total time => timer image changes
		 */
		m_currentQuestionTimer = new Timer();
		m_currentQuestionTimerImageResource = R.drawable.tm_0;

		m_timeToStartTimeOutAlarm = getClockImageToStartTimeOutAlarm();

		m_currentQuestionTimer.scheduleAtFixedRate(new TimerTask() {
			// This is called by TimerTask every interval to get the next
			// timer image and pass this data to handler to handle it as
			// we interact with the gui (timer image view or time out)
			@Override
			public void run() {
				// While the lesson is paused the tick is skipped without advancing the image. The
				// countdown holds its place instead of running out in the background, though the
				// Timer itself keeps firing.
				if (!m_applicationIsActive)
					return;
				
				// Written on the Timer thread and read in handleMessage on the handler's thread.
				// The message carries no value, so the handler shows whatever image is current
				// when it runs.
				m_currentQuestionTimerImageResource = getNextTimerImageResource();
				m_handler.obtainMessage(1).sendToTarget();
			}
		}, 0, m_timeOut * 1000 / 12);
	}

	/* 
	 * endTimer: used to stop timer when question is solved; must
	 * stop,cancel & delete timer resources 
	 */
	public void endTimer() {
		// With the timer disabled nothing was started, so there is nothing to stop.
		if (!m_applicationController.isQuestionTimerEnabled())
			return;

		if (m_currentQuestionTimer != null) {
			m_currentQuestionTimer.cancel();
			m_currentQuestionTimer.purge();
			m_currentQuestionTimer = null;
		}
		// a tick already queued must not reach the next timer
		m_handler.removeMessages(1);
	}

	/*************** END - TIMER *********************/

	/*********** START - APPLICATION/LESSON SETTINGS ************/
	// for music
	public void turnOnLessonMusic() {
		if (m_applicationController.isMusicEnabled())
			m_applicationController.turnMusicOn(false);
	}

	/*
	 * resumeLesson: this should be called when user returns to the lesson after
	 * touching the emulator/home screen button
	 */
	public void resumeLesson() {
		turnOnLessonMusic(); // by default; override it if needed
		// Lets timer ticks advance again and lets gift dialogs show.
		m_applicationIsActive = true;
	}

	/*
	 * pauseLesson: this should be called when user exits the lesson by touching
	 * the emulator/home screen button
	 */
	public void pauseLesson() {
		m_applicationController.pauseMusic();
		// Holds timer ticks and keeps new gift dialogs from showing.
		m_applicationIsActive = false;

		
	}

	/*********** END - APPLICATION SETTINGS *************/

	/*********** START - GENERAL HELP METHODS ***********/
	/*
	 * clearWindow: releases resources/clears game screen from the view
	 */
	public void clearWindow(View activityWindow) {
		// System.gc() is only a request to the VM.
		MemoryManagement.unbindDrawables(activityWindow); // if needed view is
															// passed
		System.gc();
	}

	/*********** END - GENERAL HELP METHODS *************/

	/**************************************************
	 * START - EXIT QUESTION IN THE MIDDLE OPTION *
	 **************************************************/

	public void addExitQuestionButton(RelativeLayout parentLayout) {
		ImageView exitView = addHeaderBackImage(parentLayout);
		
		exitView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					m_examAudioPlayer.playClickExit();
					QuestionExitAdListener listener = new QuestionExitAdListener();

					// Requests an ad when rand(1, 100) is 40 or more, and the exit then waits for
					// the listener's onClose. Otherwise the listener is called at once.
					if (m_randomService.rand(1, 100) >= 40)
						m_adsMediator.loadFullPageAd(listener);
					else {
						listener.onOpen();
						listener.onClose();
					}

				}
		});
		
		
	}

	/*************************************
	 * START - SPRINT BALLOONS (ROCKETS) *
	 *************************************/

	/*
	 * a sprint balloon flies faster than the others
	 */
	boolean isSprintballoon() {
		return m_randomService.rand(1, 100) < 15;
	}

	Integer[] m_rocketSounds = { R.raw.rocket_1, R.raw.rocket_2, R.raw.rocket_3 };

	private Integer getRocketSound() {
		// rand(0, 1000) % 3 always gives an index from 0 to 2.
		int selectedSound = m_randomService.rand(0, 1000)
				% m_rocketSounds.length;

		return m_rocketSounds[selectedSound];
	}

	/*
	 * add rockets to bottom of screen; rockets placed randomly in different
	 * positions
	 */
	private Integer[] m_rocketLeftMarginFactor = { 20, 30, 40, 50, 60, 70, 80 };

	/**
	 * Seven rockets start 700 ms apart from 500 ms, the last at 4700 ms, and the dialog closes at
	 * 5400 + 4000 = 9400 ms. Flight time is rand(80, 100) percent of 6000 ms, from half a screen
	 * below the rocket's spot to 1.1 screens above.
	 */
	public void showRocketsGift() {
		/* play applause and audio */
		Handler audioHandler = new Handler();
		audioHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				m_examAudioPlayer.playApplause();
			}
		}, 300);

		/* local context */
		final Activity context = m_lesson.getContext();
		final int width = m_displayService.getWidth();
		final int height = m_displayService.getHeight();

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewService.SetFullPage(dialog);

		int offset = width * 600 / 1280;

		final RelativeLayout mainPageLayout = new RelativeLayout(context);
		mainPageLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);

		final ViewGroup.LayoutParams gamesPageLayoutParams = new ViewGroup.LayoutParams(
				width, height);

		final Integer saroImage;
		final Integer saroAnimation;

		if (m_randomService.rand(1, 100) <= 50) {
			saroImage = R.drawable.saro51_200000;
			saroAnimation = R.drawable.rocket2_animation;
		} else {
			saroImage = R.drawable.saro5_00000;
			saroAnimation = R.drawable.rocket_animation;
		}

		/* randomize rocket appearence */
		RandomService.shuffle(m_rocketLeftMarginFactor);

		/* set rocket image width */
		int rocketImageWidth = width * 150 / 768;

		/* set time */
		long time = 500;

		/* rocket margin factor; rockets move at different speeds */
		for (int i = 0; i < m_rocketLeftMarginFactor.length; i++) {

			// m_rocketLeftMarginFactor is shuffled in place, so its order carries over to the next
			// call. Each rocket starts at 20–80% of the width.
			final int saroImageLeftMargin = m_rocketLeftMarginFactor[i] * width / 100;

			/* handle delay between the time in which rockets appear */
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ImageView saroView = ImageService
							.addImageWithWidthToLayout(saroImage, rocketImageWidth,
									mainPageLayout, saroImageLeftMargin, 0, 0,
									0, RelativeLayout.ALIGN_PARENT_BOTTOM, null);

					saroView.setBackgroundResource(saroAnimation);
					AnimationDrawable frameAnimation = (AnimationDrawable) saroView
							.getBackground();
					frameAnimation.start();

					/* determine translation range */
					int translationFactor = height * 5 / 10;
					int translationRange = height * 11 / 10;
					translationRange = -translationRange;

					/* determine appropriate velocity for all used devices */
					long actualFlyingTimeInMillisecond = m_randomService.rand(
							80, 100) * 6000 / 100;

					/* set animation */
					ObjectAnimator flyingMovement = ObjectAnimator.ofFloat(
							saroView, "translationY",
							translationFactor, translationRange);
					flyingMovement
							.setDuration(actualFlyingTimeInMillisecond);

					/* save creation time to know time passed at click time */
					final Date playTime = new Date();

					/* start animation */
					final AnimatorSet flyingAction = new AnimatorSet();
					flyingAction.play(flyingMovement);
					flyingAction.start();

					/* handle animation click event */
					saroView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							/* stop the current movement */
							flyingAction.cancel();

							m_examAudioPlayer
									.playRawAudioFile(getRocketSound());

							/* determine flying passed time */
							Date currentTime = new Date();
							long passedTime = currentTime.getTime()
									- playTime.getTime();
							// A clicked rocket restarts from its current screen position and
							// covers the rest four times faster.
							long remainedTimeMillisecond = (actualFlyingTimeInMillisecond - passedTime) / 4;

							int[] rocketTopLocation = { 0, 0 };
							v.getLocationOnScreen(rocketTopLocation);

							int translationFactor = height - rocketTopLocation[1]
									- v.getHeight();
							ObjectAnimator flyingMovement = ObjectAnimator
									.ofFloat(saroView, "translationY",
											-translationFactor, height * -11
													/ 10);
							flyingMovement
									.setDuration(remainedTimeMillisecond);

							final AnimatorSet flyingAction = new AnimatorSet();
							flyingAction.play(flyingMovement);
							flyingAction.start();
						}
					});

				}
			}, time);

			time = time + 700;
		}

		final long closeTime = time + 4000;
		/* create dialog */
		dialog.setContentView(getSectionLayoutId());

		/* dim behind the dialog */
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		/* Transparent Background */
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.addContentView(mainPageLayout, gamesPageLayoutParams);

		/* we do not need click anywhere else to close the dialog */
		/* just close automatically */

		/* finally show the dialog */
		if (!context.isFinishing()
				&& m_applicationIsActive)
			dialog.show();

		// Handler to cancel the automatic pop after time
		/* automatic removal */
		Handler automaticCloseHandler = new Handler();
		automaticCloseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The close is scheduled whether or not the dialog was shown; isShowing skips
				// dismissing one that never appeared.
				if (!context.isDestroyed() && dialog.isShowing())
					dialog.dismiss();
			}
		}, closeTime);
	}

	/*************************************
	 * END - SPRINT BALLOONS (ROCKETS) * 
	 *************************************/

	/***********************************
	 * START - STARS GIFT *
	 ***********************************/

	/*
	 * In each animation: there are several stars 
	 * different in stars 
	 * number and size 
	 */
	Integer[][] m_stars = {
			{ R.drawable.star1, R.drawable.star2, R.drawable.star3,
					R.drawable.star1, R.drawable.star2, R.drawable.star3,
					R.drawable.star1, R.drawable.star2, R.drawable.star3 },

			{ R.drawable.star_blue, R.drawable.star_gold,
					R.drawable.star_green, R.drawable.star_pink,
					R.drawable.star_blue, R.drawable.star_gold,
					R.drawable.star_green, R.drawable.star_pink } };

	// return index, starts from 0
	int getStarsFamily() {
		return m_randomService.rand(0, m_stars.length - 1);
	}

	int getStarWidth(int starsFamily) {
		int diminsionFactor;

		/* get allowed width */
		if (starsFamily == 0)
			diminsionFactor = 25;
		else
			diminsionFactor = 20;

		int width = m_displayService.getWidth();
		return m_randomService.rand(8, 10) * width / diminsionFactor;
	}

	Integer getStarAnimation(Integer starThumb) {
		// Ids are compared by value through unboxing; any unlisted star falls back to gold.
		if (starThumb == R.drawable.star_blue)
			return R.drawable.star_blue_animation;
		if (starThumb == R.drawable.star_green)
			return R.drawable.star_green_animation;
		if (starThumb == R.drawable.star_pink)
			return R.drawable.star_pink_animation;
		if (starThumb == R.drawable.star1)
			return R.drawable.star1_animation;
		if (starThumb == R.drawable.star2)
			return R.drawable.star2_animation;
		if (starThumb == R.drawable.star3)
			return R.drawable.star3_animation;

		return R.drawable.star_gold_animation;
	}

	/**
	 * Stars start above the top edge (margin -starWidth) and fall 1.5 screens in 6 s. The first
	 * appears at 200 ms, each next rand(4, 6) * 150 ms later. The dialog closes 4 s after the last
	 * one appears.
	 */
	public void showStarsGift() {
		/* play applause and audio */
		Handler audioHandler = new Handler();
		audioHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				m_examAudioPlayer.playApplause();
			}
		}, 700);

		final Activity context = m_lesson.getContext();
		final int width = m_displayService.getWidth();
		final int height = m_displayService.getHeight();

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewService.SetFullPage(dialog);

		
		final RelativeLayout mainPageLayout = new RelativeLayout(context);
		mainPageLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);

		final ViewGroup.LayoutParams gamesPageLayoutParams = new ViewGroup.LayoutParams(
				width, height);

		int starsFamilyIndex = getStarsFamily();
		final Integer stars[] = m_stars[starsFamilyIndex];

		// Shuffles the chosen row of m_stars in place, so its order persists.
		RandomService.shuffle(stars);

		int time = 200;
		for (int i = 0; i < stars.length; i++) {
			// Width is rand(8, 10) twenty-fifths of the screen for family 0 and twentieths for the
			// other. On 1080 px that is 345–432 px or 432–540 px.
			final int starWidth = getStarWidth(starsFamilyIndex);
			// The left margin keeps the whole star on screen.
			final int starLeftMargin = m_randomService.rand(0, width
					- starWidth);
			final Integer starThumbId = stars[i];
			final Integer starAnimationId = getStarAnimation(starThumbId);

			/*
			 * handle the first set first each item apears based on the previous
			 * item attribute; item delay
			 */
			if (i != 0)
				time = time + m_randomService.rand(4, 6) * 150;

			final int starDelay = time;

			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ImageView starView = ImageService
							.addImageWithWidthToLayout(starThumbId,
									starWidth, mainPageLayout,
									starLeftMargin, -starWidth, 0,
									0,
									RelativeLayout.ALIGN_PARENT_TOP
									, null);

					/* play animation on the same starView View to the background */
					starView.setBackgroundResource(starAnimationId);

					/* determine translation range */
					int translationFactor = height * 15 / 10;

					isSprintStar();

					/* set animation */
					ObjectAnimator starMovementUp = ObjectAnimator.ofFloat(
							starView, "translationY", 0, translationFactor);
					starMovementUp.setDuration(6000);

					/* start animation */
					final AnimatorSet sproutUpAnimationAction = new AnimatorSet();
					sproutUpAnimationAction.play(starMovementUp);
					sproutUpAnimationAction.start();

					/*
					 * when star view is clicked; the falling animation is
					 * cancelled and the star animation is played
					 */
					starView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							m_examAudioPlayer
									.playRawAudioFile(R.raw.cartoon_sounds_gliss_01);

							/*
							 * we need to show the background animation, then we
							 * delete the View
							 */
							((AnimationDrawable) starView.getBackground())
									.start();

							// Cancelling leaves the star where it was clicked while its frame
							// animation plays.
							sproutUpAnimationAction.cancel();
						}
					});

					/* remove the star view later */
					Handler relasePopUpHandler = new Handler();
					// Posted from inside the appearance runnable, so removal comes starDelay +
					// 7000 ms after the star appeared, not after the gift started. It is skipped
					// while the lesson is paused.
					relasePopUpHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Activity context = (Activity) mainPageLayout
									.getContext();
							if (!context.isFinishing()
									&& m_applicationIsActive)
								MemoryManagement.removeView(starView);
						}
					},
							// star delay + animation time + extra second
							starDelay + 6000 + 1000);
				}
			}, starDelay);
		}

		/* automatic removal */
		Handler automaticCloseHandler = new Handler();
		final int closeTime = time + 4000 + 0;

		dialog.setContentView(getSectionLayoutId());

		/* dim behind the dialog */
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		/* Transparent Background */
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.addContentView(mainPageLayout, gamesPageLayoutParams);

		/* we do not need click anywhere else to close the dialog */
		/* just close automatically */

		/* finally show the dialog */
		if (!context.isFinishing()
				&& m_applicationIsActive)
			dialog.show();

		automaticCloseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!context.isDestroyed() && dialog.isShowing())
					dialog.dismiss();
			}
		}, closeTime);
	}

	protected boolean isSprintStar() {
		return m_randomService.rand(1, 100) < 20;
	}

	/********************************
	 * END - STARS GIFT *
	 ********************************/

	/***********************************
	 * START - BALLOONS GIFT *
	 ***********************************/

	Integer[] m_balloons = { R.drawable.bal_1, R.drawable.bal_2,
			R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5,
			R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3,
			R.drawable.bal_4, R.drawable.bal_5, R.drawable.bal_1,
			R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4,
			R.drawable.bal_5, };

	/**
	 * 15 balloons: the first starts at 300 ms, each next rand(2, 5) * 150 ms later. The dialog
	 * closes 3666 ms after the last one starts.
	 */
	public void showBalloonsGift() {
		/* play applause and audio */
		Handler audioHandler = new Handler();
		audioHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				m_examAudioPlayer.playApplause();
			}
		}, 700);

		/* local context */
		final Activity context = m_lesson.getContext();
		final int width = m_displayService.getWidth();
		final int height = m_displayService.getHeight();

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewService.SetFullPage(dialog);
		
		int offset = width * 600 / 1280;
		
		final RelativeLayout mainPageLayout = new RelativeLayout(context);
		mainPageLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);

		final ViewGroup.LayoutParams gamesPageLayoutParams = new ViewGroup.LayoutParams(
				width, height);

		final ImageView balloons[] = new ImageView[m_balloons.length];
		RandomService.shuffle(m_balloons);
		long time = 300;

		/* add balloons at random positions, one after the other */
		for (int i = 0; i < m_balloons.length; i++) {
			/* local var for inner class */
			final int balNumber = i;

			/* balloon width */
			int balWidth = m_randomService.rand(8, 10) * width / 35;
			final int balLeftMargin = m_randomService.rand(0, width - balWidth);
			final Integer bal = m_balloons[i];

			/* handle the first set first each item apears based on the previous item attribute; item delay */
			if (i != 0)
				time = time + m_randomService.rand(2, 5) * 150;

			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ImageView balView = ImageService.addImageWithWidthToLayout(bal, balWidth,
									mainPageLayout, balLeftMargin, 0, 0, 0, RelativeLayout.ALIGN_PARENT_BOTTOM, null);
					balloons[balNumber] = balView;
					// Each new balloon goes behind those already flying. Earlier entries are set,
					// because delays strictly increase and the runnables run in array order.
					for (int j = balNumber - 1; j >= 0; j--)
						balloons[j].bringToFront();

					/* determine translation range */
					int translationFactor = height * 2 / 10;
					// Balloons rise from 0.2 screen below their spot to 1.1 screens above.
					int translationRange = height * 11 / 10;
					translationRange = -translationRange;

					/* scale animation of the balloon */
					ObjectAnimator scaleDevelopAnimation;
					PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1.0f);
					PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1.0f);
					scaleDevelopAnimation = ObjectAnimator.ofPropertyValuesHolder(balView, pvhX, pvhY);

					/* based on random speed */
					boolean isSprintBalloons = isSprintballoon();
					// Sprint balloons (rand below 15) grow in 100 ms instead of 200 and fly in 80%
					// of the time.
					scaleDevelopAnimation.setDuration(isSprintBalloons ? 100 : 200);

					/* determine appropriate velocity for all used devices */
					long time = m_randomService.rand(80, 100) * 5500 / 100;

					// Flight time is rand(80, 100) percent of 5500 ms; this time shadows the outer
					// schedule time.
					long actualFlyingTimeInMillisecond;
					
					/* if sprint balloon: move fast */
					if(isSprintBalloons)
						actualFlyingTimeInMillisecond = time * 80/100;
					else
						actualFlyingTimeInMillisecond = time;

					/* set animation */
					ObjectAnimator flyingMovement = ObjectAnimator.ofFloat(
							balView, "translationY", translationFactor,
							translationRange);
					flyingMovement.setDuration(actualFlyingTimeInMillisecond);

					/* start the animation set */
					final AnimatorSet flyingAction = new AnimatorSet();
					flyingAction.play(flyingMovement);
					flyingAction.start();

					/* when balloons is clicked => animation cancelled */
					balView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							m_examAudioPlayer
									.playRawAudioFile(R.raw.balloon_pop);
							// Hidden rather than removed, so its entry in balloons stays usable
							// for bringToFront.
							balView.setVisibility(ImageView.INVISIBLE);
							flyingAction.cancel();
						}
					});
				}
			}, time);
		}

		/* final delay */
		time += 3666;

		/* create dialog*/
		final long closeTime = time;
		dialog.setContentView(getSectionLayoutId());

		/* dim behind the dialog */
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		/* transparent*/
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.addContentView(mainPageLayout, gamesPageLayoutParams);

		/* we do not need click anywhere else to close the dialog */
		/* just close automatically */

		/* finally show the dialog */
		if (!context.isFinishing()
				&& m_applicationIsActive)
			dialog.show();
		/* Handler to cancel the automatic pop */
		Handler automaticCloseHandler = new Handler();
		automaticCloseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!context.isDestroyed() && dialog.isShowing())
					dialog.dismiss();
			}
		}, closeTime);
	}

	/********************************
	 * END - BALOONS GIFT *
	 ********************************/

	private boolean ShowAdsApp() {
		return false;
		
	}
	// set the first lock shown for levels
	public static void setCurrentSectionType(ApplicationController.TSectionType sectionType) {
		// Sections without a case keep the previous lock icon, which starts as lock_green.
		s_currentSectionType = sectionType;
		if( sectionType==ApplicationController.TSectionType.ABC_MATH){
			s_lockTumbId = R.drawable.lock_blue;
		}
		
		if( sectionType==ApplicationController.TSectionType.ANIMALS_WORLD){
			s_lockTumbId = R.drawable.lock_green;
		}
		
		if( sectionType==ApplicationController.TSectionType.BASIC_SKILLS){
			s_lockTumbId = R.drawable.lock_red;
		}
		
		if( sectionType==ApplicationController.TSectionType.ADVANCED_SKILLS){
			s_lockTumbId = R.drawable.lock_pink;
		}
		
	}

	/**
	 * Any value other than 1 or 2 gives "Collection 3".
	 */
	String levelIdNumberDiffecultyString(int diffecutly) {
		if(diffecutly == 1)
		return "Collection 1";
		if(diffecutly == 2)
			return "Collection 2";
		return "Collection 3";
	}

	@Override
	public void startScrollToPage(int pageNumber) {
		
	}
	
}
