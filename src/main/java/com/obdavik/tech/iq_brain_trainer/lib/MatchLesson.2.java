package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.OnActivityFinishListener;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.general.utils.ViewService;
import com.obdavik.tech.gifts.StickersPage;
import com.obdavik.tech.gifts.StickersPageData;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.DragController;
import com.obdavik.tech.utils.DragLayer;
import com.obdavik.tech.utils.IDragSource;
import java.util.Date;
import java.util.HashMap;

public class MatchLesson extends Activity implements ILesson, View.OnTouchListener,
		View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private static int s_numberOfShapesInQuestion = 9;
	
	private boolean m_addBalloonGift;
	private boolean m_adRocketGift;
	private MultiLevelsLessonData m_data;
	private DragController m_dragController;
	private DragLayer m_dragLayer;

	private HashMap<Integer, Integer> m_imageIdToDragId;

	private HashMap<Integer, Integer> m_imageIdToDropId;

	private Boolean m_touchDownIsActive;
	private AdsMediator m_adsMediator;
	private boolean m_isFullVersion;
	private AnalyticsLogger m_flurryLogger;
	private Date m_currentQuestionStartTime;
	private FrameLayout m_currentQuestionDragLayout;
	private CMatchShapes[][] m_matchShapes;
	private Integer[][] m_questionSound;
	private int m_polarityOfBalloonShows = 0;

	private class StickerViewFinishListener implements OnActivityFinishListener {
		@Override
		public void finishActivity() {
			if (isAdsVersion()) {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.match_layout);
				m_adsMediator.createAdaptiveBanner(layout, true, getFooterHeight());
			}
		}
	}

	private class StickerSelectionFinishListener implements OnActivityFinishListener {
		@Override
		public void finishActivity() {
			LoadQuestionsInBetweenPage();
		}
	}
	
	public void loadQuestion(int level, int questionNumber) {

		if (m_data.m_applicationController.isQuestionForPurchase(getType(),
				level, questionNumber)
				|| m_data.isQuestionNumberExceedingLevelQuestionsNumber(level, questionNumber)) {
			m_data.endTimer();
			loadLevelsPage(level, false);
			return;
		}
		
		m_adsMediator.requestNewFullPageAd(false);

		if (m_questionSound[level - 1][questionNumber - 1] != null)
			m_data.m_examAudioPlayer
					.playRawAudioFile(m_questionSound[level - 1][questionNumber - 1]);

		m_currentQuestionStartTime = new Date();
		m_data.m_currentLevel = level;
		m_data.m_currentQuestionNumber = questionNumber;
		
		m_addBalloonGift = (questionNumber % 3 == m_polarityOfBalloonShows);
	 	m_adRocketGift = (questionNumber % 3 == m_polarityOfBalloonShows + 1);
			
		this.m_touchDownIsActive = false;
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.match_layout);
		m_data.clearWindow(layout);
		
		layout.setBackgroundResource(R.drawable.questions_bg);

		int width = m_data.m_displayService.getWidth();
		int height  = m_data.m_displayService.getHeight();
		
		int headerHeight = getHeaderHeight();
		int footerHeight = getFooterHeight();
		int availableHeight = height - headerHeight - footerHeight;
		int imageWidth = getImageWidth(headerHeight + footerHeight);
		int dragHeight = Math.max(imageWidth, availableHeight * 1 / 5);

		int margins = m_data.m_displayService.getRegularSideMargin();

		RelativeLayout headerLayout = new RelativeLayout(this);
		headerLayout.setId(31);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout dragLayout = new RelativeLayout(this);
		dragLayout.setId(32);
		RelativeLayout.LayoutParams dragLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, dragHeight);
		dragLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());

		RelativeLayout gridLayout = new RelativeLayout(this);
		gridLayout.setId(33);
		RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, availableHeight - dragHeight);
		gridLayoutParams.addRule(RelativeLayout.BELOW, dragLayout.getId());

		RelativeLayout footerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, footerHeight);
		footerLayoutParams.addRule(RelativeLayout.BELOW, gridLayout.getId());

		layout.addView(headerLayout, headerLayoutParams);
		layout.addView(dragLayout, dragLayoutParams);
		layout.addView(gridLayout, gridLayoutParams);
		layout.addView(footerLayout, footerLayoutParams);

		m_data.addExitQuestionButton(layout);
		
		if (m_data.m_applicationController.isQuestionTimerEnabled()) {
			m_data.m_currentQuestionTimerImage = new ImageView(this);
			int timerHeight = 80 * width / 768;
			int timerWidth = ImageService.getScalledWidth(this, R.drawable.tm_0, timerHeight);
			m_data.m_currentQuestionTimerImage.setBackgroundResource(R.drawable.tm_0);
			RelativeLayout.LayoutParams timerParam = new RelativeLayout.LayoutParams(timerWidth, timerHeight);
			timerParam.setMargins(width - (timerWidth + margins), margins, 0, 0);
			layout.addView(m_data.m_currentQuestionTimerImage, timerParam);
		}

		Integer[] shapes = m_matchShapes[level - 1][questionNumber - 1].m_shapes.clone();
		
		RandomService.shuffle(shapes);
		Integer[] dragShapes = new Integer[s_numberOfShapesInQuestion];
		System.arraycopy(shapes, 0, dragShapes, 0, s_numberOfShapesInQuestion);
		
		Integer[] dropShapes = new Integer[s_numberOfShapesInQuestion];
		for (int i = 0; i < s_numberOfShapesInQuestion; i++)
			dropShapes[i] = getDropImage(dragShapes[i]);
		
			
		m_currentQuestionDragLayout = addDragImages(dragLayout, dragShapes, imageWidth, imageWidth);
		
		MatchQuestion answerQuestion = new MatchQuestion(this, dropShapes, imageWidth, imageWidth);
		
		String questionId = m_matchShapes[level - 1][questionNumber - 1].m_questionId;
		
		int gridSpace = getInbetweenImagesOverallSpacing() / 2;

		GridView dropView = new GridView(this);
		dropView.setNumColumns(3);
		dropView.setGravity(Gravity.CENTER);
		dropView.setAdapter(answerQuestion);
		
		// Set the horizontal and vertical spacing between the elements
		dropView.setHorizontalSpacing(gridSpace);
		dropView.setVerticalSpacing(gridSpace);
		
		RelativeLayout.LayoutParams dropViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dropViewLayoutParams.width = (answerQuestion.getImageWidth() * 3) + (gridSpace * 2);
		dropViewLayoutParams.height = (answerQuestion.getImageHeight() * 3) + (gridSpace * 2);
		int margin = (width - dropViewLayoutParams.width) / 2;
		dropViewLayoutParams.setMargins(margin, 0, margin, 0);
		dropViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		dropView.setSelector(new ColorDrawable(0));
		dropView.setId(34);
		dropView.setOnItemClickListener(this);
		dropView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent evt) {
				int act = evt.getActionMasked();
				if (act == MotionEvent.ACTION_DOWN)
					m_touchDownIsActive = true;
				if (act == MotionEvent.ACTION_UP)
					m_touchDownIsActive = false;
				return false;
			}
		});

		m_dragLayer.setDragLayout(m_currentQuestionDragLayout);
		m_dragLayer.setDropGridView(dropView);
		m_dragLayer.setCurrentQuestion(level, questionNumber, 9);

		gridLayout.addView(dropView, dropViewLayoutParams);

		m_data.startTimer();
		
		if (isAdsVersion())
			m_adsMediator.createAdaptiveBanner(layout,true,getFooterHeight());
	}

	private int AddStickersIcon(RelativeLayout layout) {
		int sideMargin = m_data.m_displayService.getRegularSideMargin();
		int width = m_data.m_displayService.getWidth();
		
		int imageHeight = 80 * width / 768;

		int x = width - sideMargin - imageHeight;
		int y = sideMargin;
		
		ImageView imageView = ImageService.addImageWithWidthToLayout(
				R.drawable.str_btn, imageHeight, layout, x, y, 0, 0,
				-1, null);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				LoadStickersPage(true);
			}
		});
		
		return x;
	}

	private void LoadStickersPage(boolean viewOnly) {
		if (viewOnly)
			m_flurryLogger.logEvent("gifts_icon", "view", "T");
		else {
			m_flurryLogger.logEvent("gifts_icon", "received", "T");
			m_data.m_applicationController.registerReceivedStickers();
		}
		
		m_data.m_examAudioPlayer.playClickExit();
		
		StickersPageData data = new StickersPageData(
				R.drawable.board_bg,
				R.drawable.back,
				getGiftPrefix(),
				getGiftsNumber(),
				true, viewOnly);
		
		StickersPage page = new StickersPage(getContext(), data, getActivityFinishListener(viewOnly), m_data.m_applicationController.m_languageService);
		page.Show();
	}

	protected OnActivityFinishListener getActivityFinishListener(boolean viewOnly) {
		if (viewOnly)
			return new StickerViewFinishListener();
		
		return new StickerSelectionFinishListener();
	}

	protected boolean questionWasStartedAtLeastBefore(int miliSeconds) {
		
		Date startTime = getLastQuestionStartTime();
		if (startTime == null)
			return false;
		
		return (new Date().getTime() - miliSeconds >= startTime.getTime());
	}

	@Override
	public void finishLevel(int m_currentSubGroupNumber) {
		m_data.finishLevel(m_currentSubGroupNumber);
	}
	
	/** Getters and Setters **/

	public int getCurrentLevel() {
		return m_data.m_currentLevel;
	}
	
	public Date getCurrentLevelStartTime() {
		return m_data.m_levelStartTime;
	}

	/** Interfaces implementations **/

	private boolean startDrag(View v) {
		IDragSource source = (IDragSource) v;
		m_dragController.startDrag(v, source, source,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent evt) {
		int act = evt.getAction();
		if (act == MotionEvent.ACTION_DOWN
				&& !this.m_touchDownIsActive.booleanValue())
			return startDrag(v);

		return false;
	}

	@Override
	public ApplicationController.TSectionType getType() {
		return MultiLevelsLessonData.s_currentSectionType;
	}

	/** Life Cycle Management **/
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.match);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Creating the lesson data
        m_data = new MultiLevelsLessonData(this);
        m_adsMediator = AdsMediator.getInstance(this);
        m_data.m_timeOut = 90;
        m_touchDownIsActive = false;

        if (savedInstanceState != null)
        	MultiLevelsLessonData.s_currentSectionType = (ApplicationController.TSectionType) savedInstanceState.getSerializable("sectionType");
        
        m_data.m_levelsNum = 2;
		m_isFullVersion = m_data.m_applicationController.isFullVersion();

		// Controllers for drag and drop management.
		m_dragController = new DragController(this);
		
		m_dragLayer = (DragLayer) findViewById(R.id.match_drag_layer);
		m_dragLayer.setLesson(this);
		m_dragLayer.setDragController(m_dragController);
		m_dragController.setDragListener(m_dragLayer);
		m_dragController.setDropBackgroundImageId(R.drawable.card_red_4);
		
		m_flurryLogger = new AnalyticsLogger(this);
		
		fillQuestions();
		matchDragDropIds();
		m_dragController.setDropMap(m_imageIdToDropId);
		
		loadLevelsPage(1, true);
		startAnimationTask();
		m_data.turnOnLessonMusic();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable(
				"sectionType", MultiLevelsLessonData.s_currentSectionType);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		MultiLevelsLessonData.s_currentSectionType = (ApplicationController.TSectionType) savedInstanceState
				.getSerializable("sectionType");

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		m_data.resumeLesson();
		super.onResume();
		ViewService.hideSystemUI(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			ViewService.hideSystemUI(this);
	}

	@Override
	public void onPause() {
		m_data.pauseLesson();
		super.onPause();
	}

	public void onDistroy() {
		// Clearing the views
		super.onDestroy();
		m_data.clearWindow(findViewById(R.id.match_layout));
	}

	private void addDropDragPairWithResult(int dragId, int dropId, int resultId) {
		addDropDragPair(dragId, dropId);
		m_dragController.setDropResultTumbId(dropId, resultId);		
	}

	private void addDragDropPairWithResult(int dragId, int dropId, int resultId) {
		addDragDropPair(dragId, dropId);
		m_dragController.setDropResultTumbId(dragId, resultId);		
	}

	private void addDragDropPairWithResultAndSound(int dragId, int dropId,
			int resultId, Integer[] sounds) {
		addDropDragPairWithResult(dropId, dragId, resultId);
		m_dragController.setRawResource(dragId, sounds, 300L);		
	}

	private void addDragDropPairWithResultAndSound(int dragId, int dropId,
			int resultId, Integer sound) {
		addDragDropPairWithResultAndSound(dragId, dropId, resultId, 
				(sound.intValue() == 0) ? 
						new Integer[] {} :
							new Integer[] {sound});		
	}

	private void addDropDragPairWithResultAndSound(int dragId, int dropId,
			int resultId, Integer[] sounds) {
		addDropDragPairWithResult(dragId, dropId, resultId);
		m_dragController.setRawResource(dropId, sounds, 300L);		
	}

	private void addDropDragPairWithResultAndSound(int dragId, int dropId,
			int resultId, int sound) {
		addDropDragPairWithResultAndSound(dragId, dropId, resultId, 
				(sound == 0) ? 
						new Integer[] {} :
							new Integer[] {sound});		
	}

	private void addDragDropPair(Integer dragId, Integer dropId) {
		m_imageIdToDropId.put(dragId, dropId);
		m_imageIdToDragId.put(dropId, dragId);
		
	}

	private void addDropDragPair(Integer dragId, Integer dropId) {
		addDragDropPair(dropId, dragId);
	}
}
