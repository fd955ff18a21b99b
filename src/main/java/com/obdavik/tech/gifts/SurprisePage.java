/*
 * Shows a page of collectible prizes for one section and runs a balloon-popping round that can
 * award the next prize. Show either opens a view-only dialog with the prize grid, or rebuilds the
 * activity's root layout with the grid and starts the balloon dialog 500 ms later. In that second
 * path, home, replay and next buttons are added only when no finish listener was given. Progress
 * is one integer per page id in shared preferences: prizes below it are drawn unlocked and the
 * rest as shadows. One random balloon carries a prize image, and popping it may advance that
 * integer and reveal the new prize on the grid cell that addPrises remembered.
 */
package com.obdavik.tech.gifts;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.AnimationService;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.KidsFriendlyClickListener;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.MemoryManagement;
import com.obdavik.tech.general.utils.OnActivityFinishListener;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.monetization.AdsMediator;

import java.util.HashMap;

public class SurprisePage {

	/**
	 * Preferences file that holds each page's progress counter, under the key built by
	 * getCurrentSurpriseSettingString.
	 */
	private static final String GAME_PREFERENCES = "obdavik_app_preferences";
	private String m_pageId;
	private Activity m_context;
	private Integer m_layoutId;
	private Integer m_contentViewId;
	private SurprisePageData m_data;
	private KidsFriendlyClickListener m_nextButtonClick;
	private KidsFriendlyClickListener m_homeButtonClick;
	private KidsFriendlyClickListener m_replyButtonClick;
	private OnActivityFinishListener m_finishListener;
	private DisplayService m_displayService;
	private LanguageService m_languageService;
	private CExamAudioPlayer m_examAudioPlayer;
	private AnalyticsLogger m_analytics;
	private AdsMediator m_adsMediator;
	/**
	 * Prizes per grid row: 4 in portrait, 5 in landscape; the number of grid rows is
	 * m_prisesNumber divided by this.
	 */
	private int m_prisesPerLine;

	/**
	 * Button mode: m_finishListener stays null, which makes GrantPrise add home, replay and next
	 * buttons wired to these three listeners.
	 */
	public SurprisePage(String pageId, Activity context,LanguageService languageService, Integer layoutId, Integer contentViewId, SurprisePageData data,  KidsFriendlyClickListener nextButtonClick,
			KidsFriendlyClickListener replyButtonClick, KidsFriendlyClickListener homeButtonClick)
	{
		m_pageId = pageId;
		m_context = context;
		m_layoutId = layoutId;
		m_contentViewId = contentViewId;
		m_data = data;
		m_nextButtonClick = nextButtonClick;
		m_replyButtonClick = replyButtonClick;
		m_homeButtonClick = homeButtonClick;
		m_finishListener = null;
		m_displayService = new DisplayService(m_context);
		m_languageService = languageService;
		m_examAudioPlayer = new CExamAudioPlayer(m_context,m_languageService);
		m_analytics = new AnalyticsLogger(m_context);
		m_adsMediator = AdsMediator.getInstance(m_context);
		// Orientation is read once here, so a later rotation does not change this instance's row
		// length.
		m_prisesPerLine = IsPortrait() ? 4 : 5;
	}

	/**
	 * Finish mode: GrantPrise builds no buttons, and dismissing the balloon dialog calls
	 * finishListener.finishActivity.
	 */
	public SurprisePage(String pageId,Activity context,LanguageService languageService, Integer layoutId, Integer contentViewId,SurprisePageData data,  OnActivityFinishListener finishListener)
	{
		m_pageId = pageId;
		m_context = context;
		m_layoutId = layoutId;
		m_contentViewId = contentViewId;
		m_data = data;
		m_nextButtonClick = null;
		m_replyButtonClick = null;
		m_homeButtonClick = null;
		m_finishListener = finishListener;
		m_displayService = new DisplayService(m_context);
		m_languageService = languageService;
		m_examAudioPlayer = new CExamAudioPlayer(m_context,m_languageService);
		m_analytics = new AnalyticsLogger(m_context);
		m_adsMediator = AdsMediator.getInstance(m_context);
		m_prisesPerLine = IsPortrait() ? 4 : 5;
	}

	public void Show(){
		// A view-only page just shows the grid; otherwise the grant flow builds the page and then
		// launches the balloons.
		if(m_data.m_isViewOnly )
			ShowCurrentPrises();
		else
			GrantPrise();
	}

	/**
	 * A square screen counts as landscape, because portrait needs height strictly greater than
	 * width.
	 */
	private Boolean IsPortrait()
	{
		int height = m_displayService.getHeight();
		int width = m_displayService.getWidth();
		return height > width;
	}

	/**
	 * Reference design size in pixels for the current orientation; GrantPrise scales the button
	 * bar height against the reference height.
	 */
	private int ReferneceDisplayWidth()
	{
		return IsPortrait() ? 768 : 1280;
	}
	private int ReferneceDisplayHeight()
	{
		return IsPortrait() ? 1280 : 768;
	}
	private void ShowCurrentPrises()
	{
		//create a new Dialog
		final Dialog dialog = new Dialog(m_context);
		//Initialize dialog with no title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//set the content view as its content
		dialog.setContentView(m_contentViewId);

		// Full-screen overlay; LTR direction is forced so the left margins computed below stay on
		// the left under right-to-left locales.
		RelativeLayout  layout= new RelativeLayout(m_context);
		layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		int layoutWidthPixels = m_displayService.getWidth();
		int layoutHeightPixels =m_displayService.getHeight();
		ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams(layoutWidthPixels, layoutHeightPixels);


		// Page width is the smaller of 90% of the screen width and the width the background image
		// would have at 95% of the screen height. For example, on a 1080-wide screen where the
		// scaled image would be 1094 wide, the result is min(972, 1094) = 972, so the page fits
		// both ways and keeps its aspect ratio.
		int prisesPageWidth = Math.min((layoutWidthPixels * 90 / 100) , ImageService.getScalledWidth(m_context, m_data.m_prisesPageBg, (m_displayService.getHeight() * 95 / 100)));
		int prisesPageHeight = ImageService.getScalledHeight(m_context, m_data.m_prisesPageBg, prisesPageWidth);

		RelativeLayout page = new RelativeLayout(m_context);
		page.setBackgroundResource( m_data.m_prisesPageBg );
		RelativeLayout.LayoutParams prises_page_params = new RelativeLayout.LayoutParams(prisesPageWidth,prisesPageHeight);
		// The left margin centres the page, and the negative top margin lifts it by 2% of the
		// screen height.
		prises_page_params.setMargins( (layoutWidthPixels - prisesPageWidth)/2,  - layoutHeightPixels/50, 0,0);   //left top right bottom
		layout.addView(page, prises_page_params);

		LinearLayout prises_container = new LinearLayout(m_context);
		// The container takes 650/768 of the page width in portrait and 873/887 in landscape; its
		// height then follows the container image's aspect ratio.
		int prisesContainerWidth = IsPortrait() ? ((prisesPageWidth * 650) / 768) : ((prisesPageWidth * 873) / 887);
		int prisesContainerHeight = ImageService.getScalledHeight(m_context, m_data.m_prisesContainerThumbId, prisesContainerWidth);
		RelativeLayout.LayoutParams prises_container_params = new RelativeLayout.LayoutParams(prisesContainerWidth,prisesContainerHeight);
		prises_container.setOrientation(LinearLayout.VERTICAL);
		// The grid starts 460/1280 of the page height down in portrait and 142/768 in landscape,
		// both proportional to the page height.
		int priseContainerTopMargin = IsPortrait() ? (prisesPageHeight * 460) / 1280 :  (prisesPageHeight * 142) / 768;
		prises_container_params.setMargins( (prisesPageWidth - prisesContainerWidth)/2,  priseContainerTopMargin, 0,0);   //left top right bottom
		prises_container.setBackgroundResource(m_data.m_prisesContainerThumbId)  ;
		page.addView(prises_container,prises_container_params);

		// true makes every cell tappable, so locked prizes can flash a preview.
		addPrises(prises_container,prisesContainerWidth,prisesContainerHeight,true);

		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.addContentView(layout, LayoutParams);

		// The dialog closes on a tap outside its window or, through the listener below, on any tap
		// on the overlay.
		dialog.setCanceledOnTouchOutside(true);
		//show the dialog
		dialog.show();
		//dismiss the dialog when the layout is clicked
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		layout.startAnimation(AnimationUtils.loadAnimation(m_context, R.anim.flyin_from_top));

	}


	private void GrantPrise(){

		// m_layoutId must exist in the activity's current content view; the layout is cleared
		// first so repeated grants do not stack pages.
		RelativeLayout layout = (RelativeLayout) m_context.findViewById(m_layoutId);
		MemoryManagement.clearView(layout);
		layout.setBackgroundResource(m_data.m_fullPageBg);

		int layoutWidthPixels = m_displayService.getWidth();
		int layoutHeightPixels =m_displayService.getHeight();

		RelativeLayout page = new RelativeLayout(m_context);
		// Same width rule as the view-only dialog, but the page is centred by a layout rule and
		// has no upward offset.
		int prisesPageWidth = Math.min((layoutWidthPixels * 9 / 10) , ImageService.getScalledWidth(m_context, m_data.m_prisesPageBg, (m_displayService.getHeight() * 95 / 100)));
		int prisesPageHeight = ImageService.getScalledHeight(m_context, m_data.m_prisesPageBg, prisesPageWidth);
		RelativeLayout.LayoutParams prises_page_params = new RelativeLayout.LayoutParams(prisesPageWidth,prisesPageHeight);
		prises_page_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		page.setBackgroundResource( m_data.m_prisesPageBg );
		layout.addView(page,prises_page_params);

		LinearLayout buttonsContainer = null;
		int buttonsContainerHeight = 0;

		// Buttons exist only in button mode. For example, with a 1000 px page in portrait the bar
		// height is 1000*200/1280 = 156.
		if(m_finishListener == null){
			buttonsContainer = new LinearLayout(m_context);
			buttonsContainerHeight = (prisesPageHeight * 200) / ReferneceDisplayHeight();
		}
		// Grid top margin: 380/1280 of the page height in portrait and 142/768 in landscape.
		int priseContainerTopMargin = IsPortrait() ? (prisesPageHeight * 380) / 1280 :  (prisesPageHeight * 142) / 768;

		LinearLayout prises_container = new LinearLayout(m_context);
		prises_container.setOrientation(LinearLayout.VERTICAL);

		int prisesContainerWidth = IsPortrait() ? ((prisesPageWidth * 650) / 768) : ((prisesPageWidth * 873) / 887);
		int prisesContainerHeight = ImageService.getScalledHeight(m_context, m_data.m_prisesContainerThumbId, prisesContainerWidth);
		RelativeLayout.LayoutParams prises_container_params = new RelativeLayout.LayoutParams(prisesContainerWidth,prisesContainerHeight);
		prises_container_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		prises_container_params.setMargins( 0,  priseContainerTopMargin, 0,0);   //left top right bottom
		prises_container.setBackgroundResource(m_data.m_prisesContainerThumbId)  ;
		page.addView(prises_container,prises_container_params);

		// false leaves cells untappable, but addPrises still records the placeholder for the next
		// prize.
		addPrises(prises_container,prisesContainerWidth,prisesContainerHeight,false);



		if(m_finishListener == null){
			// The bar is as wide as the screen and aligned to the page bottom.
			RelativeLayout.LayoutParams buttons_container_params = new RelativeLayout.LayoutParams(layoutWidthPixels, buttonsContainerHeight);
			buttons_container_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			page.addView(buttonsContainer,buttons_container_params);

			// Buttons are square, limited to a quarter of the page width or 80% of the bar height.
			// Each button has a left and a right margin, so the three buttons share 6 margins:
			// with a 600 px page and a 156 px bar, size = min(150, 124) = 124 and margin =
			// (600-372)/6 = 38.
			int buttonBarButtonHeight = Math.min(prisesPageWidth /4, (buttonsContainerHeight*8)/10);
			int buttonBarButtonSideMargin = (prisesPageWidth - buttonBarButtonHeight*3)/6;
			int buttonBarButtonTopMargin = (buttonsContainerHeight - buttonBarButtonHeight)/2;

			ImageView homeButtonImage = ImageService.addImageToLinearLayout(m_data.m_homeButtonThumbId,buttonBarButtonHeight,
							buttonBarButtonHeight,buttonBarButtonSideMargin,
							buttonBarButtonTopMargin,buttonBarButtonSideMargin,
							0,buttonsContainer);

			ImageView replayButtonImage = ImageService.addImageToLinearLayout(m_data.m_reloadButtonThumbId,buttonBarButtonHeight,
							buttonBarButtonHeight,buttonBarButtonSideMargin,
							buttonBarButtonTopMargin,buttonBarButtonSideMargin,
							0,buttonsContainer);

			ImageView nextImageButton = ImageService.addImageToLinearLayout(m_data.m_nextButtonThumbId,buttonBarButtonHeight,
							buttonBarButtonHeight,buttonBarButtonSideMargin,
							buttonBarButtonTopMargin,buttonBarButtonSideMargin,
							0,buttonsContainer);

			homeButtonImage.setOnClickListener(m_homeButtonClick);
			replayButtonImage.setOnClickListener(m_replyButtonClick);
			nextImageButton.setOnClickListener(m_nextButtonClick);
		}
		page.startAnimation(AnimationUtils.loadAnimation(m_context, R.anim.flyin_from_top));
		// The balloon round starts 500 ms after the page fly-in animation begins.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showBalloonsGift();
			}
		}, 500);

	}

	/**
	 * Each cell is 85% of the smaller of row height and column width. Example: a 650x400 container
	 * with 12 prizes and 4 per line gives 3 rows; cells of 133 and 162 become 113 and 137, so 113
	 * is returned.
	 */
	private int getPriseDimensions(int containerWidthPixels,int containerHeightPixels)
	{
		int prisesPerColumn = m_data.m_prisesNumber / m_prisesPerLine;
		int prisesPerRow = m_prisesPerLine;
		int priseHeight = containerHeightPixels/prisesPerColumn;
		int priseWidth = containerWidthPixels/prisesPerRow;
		return Math.min(priseHeight*85/100, priseWidth*85/100);
	}

	/**
	 * Leftover width is split into prisesPerRow+1 equal gaps, so prizes have equal space between
	 * them and at both ends; in the example, (650-452)/5 = 39.
	 */
	private int getPriseLeftMargin(int containerWidthPixels,int containerHeightPixels)
	{
		int priseDim = getPriseDimensions(containerWidthPixels,containerHeightPixels);
		int prisesPerRow = m_prisesPerLine;
		return (containerWidthPixels - priseDim * prisesPerRow)/(prisesPerRow + 1);
	}


	/**
	 * Leftover height is split the same way; each row uses it as its top margin, so in the example
	 * (400-339)/4 = 15.
	 */
	private int getPrisesLineTopMargin(int containerWidthPixels,int containerHeightPixels)
	{
		int prisesPerColumn = m_data.m_prisesNumber / m_prisesPerLine;
		int priseDim = getPriseDimensions(containerWidthPixels, containerHeightPixels);
		return (containerHeightPixels - priseDim*prisesPerColumn)/(prisesPerColumn + 1);
	}

	/**
	 * Image codes are 1-based, so index 0 maps to the prefix followed by 1. The language service
	 * resolves the code when present; otherwise ImageService looks it up by name.
	 */
	private Integer getPriseThumbId(int surpriseNumber)
	{
		String picCode = m_data.m_prisePrefix + (surpriseNumber + 1);
		return m_languageService != null ? m_languageService.image(picCode) : ImageService.getImageThumbId(m_context, picCode);
	}

	/**
	 * Shadow image for a locked prize, numbered the same way as getPriseThumbId.
	 */
	private Integer getPriseShadowThumbId(int surpriseNumber)
	{
		String picCode =  m_data.m_priseShadowPrefix + (surpriseNumber + 1);
		return m_languageService != null ? m_languageService.image(picCode) : ImageService.getImageThumbId(m_context, picCode);
	}

	private void addPrises(LinearLayout prises_container,int containerWidthPixels,int containerHeightPixels,boolean allPrises)
	{
		int prisesRows = m_data.m_prisesNumber / m_prisesPerLine;
		int priseDim = getPriseDimensions(containerWidthPixels, containerHeightPixels);
		int priseVerticalMargin = getPrisesLineTopMargin(containerWidthPixels,containerHeightPixels);
		int priseHorizontalMargin = getPriseLeftMargin(containerWidthPixels,containerHeightPixels);

		for(int i = 0; i < prisesRows ; i++)
		{
			LinearLayout singleRow = new LinearLayout(m_context);
			LinearLayout.LayoutParams singleRowParams=
					new LinearLayout.LayoutParams(containerWidthPixels,priseDim);
			singleRowParams.setMargins(0, priseVerticalMargin, 0, 0);
			prises_container.addView(singleRow,singleRowParams);
			// Progress is read from preferences for each row; it is the count of prizes already
			// won.
			int nextSuprise = getNextSurpriseIndex();

			for(int j = 0 ; j < m_prisesPerLine; j++)
			{
				int surpriseNumber = m_prisesPerLine*i + j;
				// With progress 5, indices 0 to 4 show real images and 5 onward show shadows.
				boolean isPriseLocked = surpriseNumber >= nextSuprise;
				Integer priseThumbId = isPriseLocked ? getPriseShadowThumbId(surpriseNumber) : getPriseThumbId(surpriseNumber);
				ImageView currPriseHolderImage = ImageService.addImageToLinearLayout(
						priseThumbId,
						priseDim,priseDim,priseHorizontalMargin,
						0,0,0,
						singleRow);

				if(allPrises){
					currPriseHolderImage.setOnClickListener(PriseClickListener(surpriseNumber, priseThumbId, currPriseHolderImage,isPriseLocked));
				}
				// The cell at the progress index is the prize the balloons can award; when every
				// prize is won, no cell matches.
				if(surpriseNumber == nextSuprise)
					m_prisePlaceHolder = currPriseHolderImage;
			}
		}
	}

	/**
	 * thumbId is the image currently shown in the cell, which is the shadow for locked cells.
	 */
	private OnClickListener PriseClickListener(final int surpriseNumber,final Integer thumbId,final ImageView currPriseHolderImage,final boolean isPriseLocked)
	{
		return new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// Taps on unlocked prizes do nothing; only locked ones play the preview.
				if(!isPriseLocked) return;

				m_examAudioPlayer.playClickExit();

				Integer priseThumbId = getPriseThumbId(surpriseNumber);
				// Six 600 ms frames alternate the real prize and its shadow. The animation runs
				// once, so after 3.6 s the cell rests on the shadow again.
				AnimationDrawable frameAnimation = new AnimationDrawable();

				// Set whether to only run the animation once.
				frameAnimation.setOneShot(true);

				// Alternate between the prise and its shown thumb
				frameAnimation.addFrame(m_context.getResources().getDrawable(priseThumbId),600);
				frameAnimation.addFrame(m_context.getResources().getDrawable(thumbId), 600);
				frameAnimation.addFrame(m_context.getResources().getDrawable(priseThumbId),600);
				frameAnimation.addFrame(m_context.getResources().getDrawable(thumbId), 600);
				frameAnimation.addFrame(m_context.getResources().getDrawable(priseThumbId),600);
				frameAnimation.addFrame(m_context.getResources().getDrawable(thumbId),600);

				// Set the animation on the image view
				currPriseHolderImage.setImageDrawable(frameAnimation);
				frameAnimation.start();
			}

		};
	}

	/**
	 * Maps each balloon drawable to the overlay image drawn on top of the prize inside a surprise
	 * balloon; the pop handler and balloon builder look it up by the balloon's drawable id.
	 */
	static public final HashMap m_balloonsUp = new HashMap();
	static
	{
		m_balloonsUp.put(R.drawable.bal1,R.drawable.bal1_up);
		m_balloonsUp.put(R.drawable.bal2,R.drawable.bal2_up);
		m_balloonsUp.put(R.drawable.bal3,R.drawable.bal3_up);
		m_balloonsUp.put(R.drawable.bal4,R.drawable.bal4_up);
		m_balloonsUp.put(R.drawable.bal5,R.drawable.bal5_up);
		m_balloonsUp.put(R.drawable.bal6,R.drawable.bal6_up);
		m_balloonsUp.put(R.drawable.bal7,R.drawable.bal7_up);
		m_balloonsUp.put(R.drawable.bal8,R.drawable.bal8_up);
		m_balloonsUp.put(R.drawable.bal9,R.drawable.bal9_up);
		m_balloonsUp.put(R.drawable.bal10,R.drawable.bal10_up);
		m_balloonsUp.put(R.drawable.bal11,R.drawable.bal11_up);
		m_balloonsUp.put(R.drawable.bal12,R.drawable.bal12_up);
		m_balloonsUp.put(R.drawable.bal13,R.drawable.bal13_up);
		m_balloonsUp.put(R.drawable.bal14,R.drawable.bal14_up);
		m_balloonsUp.put(R.drawable.bal15,R.drawable.bal15_up);
		m_balloonsUp.put(R.drawable.bal16,R.drawable.bal16_up);
		m_balloonsUp.put(R.drawable.bal17,R.drawable.bal17_up);
	}

	/**
	 * Pool of balloons launched in each round; its length sets the balloon count, and it is
	 * shuffled in place every round so colours come in a new order.
	 */
	private static Integer[] m_balloons = { R.drawable.bal1, R.drawable.bal2, R.drawable.bal3, R.drawable.bal4, R.drawable.bal5,
			R.drawable.bal6,
			R.drawable.bal9, R.drawable.bal10, R.drawable.bal11,
			R.drawable.bal13, R.drawable.bal15, R.drawable.bal16, R.drawable.bal17} ;


	/**
	 * Grid cell of the next prize, set by addPrises and revealed when the surprise balloon pays
	 * out.
	 */
	ImageView m_prisePlaceHolder = null;
	/**
	 * Launch position of the balloon that carries a prize; it stays -1 until a round starts.
	 */
	private int m_surprizeBalloonIndex = -1;
	/**
	 * Set by getSurprise when the chosen image is the next unwon prize; the pop handler reads it
	 * to decide whether progress advances.
	 */
	boolean m_needToMoveToNextSurprise = false;


	boolean isSprintballoon()
	{
		// Sprint balloons grow in 100 ms instead of 200 ms and rise in 60 to 80% of the normal
		// time.
		return RandomService.rand(1, 100) < 15;
	}

	boolean isBalloonWithSurprise(int balNumber)
	{
		// Only the chosen launch position carries a prize, and only while prizes remain, so once
		// all are won every balloon is plain.
		if (m_surprizeBalloonIndex != balNumber) return false;
		return getNextSurpriseIndex() < m_data.m_prisesNumber;
	}

	Integer getSurprise()
	{
		int nextSuprise = getNextSurpriseIndex();
		// Clamps to the last prize so the index stays within the prize images.
		if (nextSuprise >= m_data.m_prisesNumber)
			nextSuprise = m_data.m_prisesNumber - 1;

		int rand =RandomService.rand(1,100);
		int countDelta = 0;
		// Only after 5 prizes may an older prize be shown instead. With a roll of 30 or less the
		// delta is 2, from 31 to 80 it is 1, and above 80 it stays 0. Example: progress 7 and a
		// roll of 20 picks from 5 to 7.
		if (nextSuprise > 5 )
		{

			if (rand <= 80)
				if (rand > 30)
					countDelta = 1;
				else
					countDelta = 2;
			else if (rand <= 90)
				countDelta = 0;
		}
		// pick the surprise from the next one or up to countDelta earlier ones
		int surprizeIndex = RandomService.rand(Math.max(0, nextSuprise - countDelta), nextSuprise);
		// Only picking the next prize itself lets a pop advance progress; a repeat of an older
		// prize does not.
		m_needToMoveToNextSurprise = nextSuprise == surprizeIndex;
		return getPriseThumbId(surprizeIndex);
	}

	public void showBalloonsGift()
	{
		// The banner stays hidden while balloons are on screen.
		m_adsMediator.hideBanner(true);

		Handler handlerApplause = new Handler();
		Runnable applauseWorker = new Runnable() {
			@Override
			public void run() {
				m_examAudioPlayer.playApplause();
			}
		};
		handlerApplause.postDelayed(applauseWorker,300);
		// Running launch time in ms; the first balloon goes up at 300 ms, together with the
		// applause.
		long totalTime = 300;

		int layoutWidthPixels = m_displayService.getWidth();
		int layoutHeightPixels =m_displayService.getHeight();

		Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final RelativeLayout layout = new RelativeLayout(m_context);
		layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams(layoutWidthPixels, layoutHeightPixels);

		int balloonsCount = m_balloons.length;

		// Base rise time: 6 s in portrait and 4 s in landscape, giving balloons more time on a
		// taller screen.
		long balloonTime = IsPortrait() ? 6000 : 4000;

		// Per-round flags shared by the pop and timeout handlers, so a popped balloon is not
		// cleared a second time.
		final boolean[] balloonsCleared = new boolean[balloonsCount];
		// Chosen before the shuffle, but it is a launch position, so the shuffle does not affect
		// which slot carries the prize.
		m_surprizeBalloonIndex = RandomService.rand(0,balloonsCount-1);

		RandomService.shuffle(m_balloons);
		for(int i = 0 ; i < m_balloons.length ; i++)
		{
			// Balloons are 10/35 of the shorter screen side; a 768 px portrait width gives 219 px.
			int randomBalloonWidth = (IsPortrait() ? layoutWidthPixels*10 : layoutHeightPixels*10) /35;
			// The random left margin keeps the whole balloon on screen.
			int randomBalloonLeftMargin = RandomService.rand(0,layoutWidthPixels - randomBalloonWidth);
			final Integer currentBalloonRaw = m_balloons[i];

			// Each balloon after the first launches 150 to 600 ms (1 to 4 steps of 150) after the
			// one before.
			if (i != 0) totalTime = totalTime + RandomService.rand(1, 4) * 150;

			final int balNumber = i;
			Handler h = new Handler();
			h.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					final View balloonImage;
					// The surprise balloon is a layout that has the balloon as background, the
					// prize centred at 2/3 of its width, and the matching overlay image on top.
					if(isBalloonWithSurprise(balNumber)) {
						final RelativeLayout rl = new RelativeLayout(m_context);
						balloonImage = rl;
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(randomBalloonWidth, randomBalloonWidth);
						params.setMargins(randomBalloonLeftMargin, 0, 0, 0);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						layout.addView(rl, params);
						rl.setBackgroundResource(currentBalloonRaw);
						// getSurprise also sets m_needToMoveToNextSurprise, which the pop handler
						// reads later.
						Integer surprise = getSurprise();
						int surpizeSize = randomBalloonWidth * 2 / 3;

						ImageService.addImageWithWidthToLayout(surprise, surpizeSize, rl, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT, null);
						ImageService.addImageWithWidthToLayout((Integer) m_balloonsUp.get(currentBalloonRaw), randomBalloonWidth, rl, 0, 0, 0, 0, RelativeLayout.CENTER_HORIZONTAL, null);
					} else
						balloonImage = ImageService.addImageWithWidthToLayout(currentBalloonRaw, randomBalloonWidth, layout, randomBalloonLeftMargin, 0, 0, 0, RelativeLayout.ALIGN_PARENT_BOTTOM, null);

					balloonsCleared[balNumber] = false;
					// The balloon starts 20% of the screen height below its bottom-aligned spot
					// and ends 110% above, fully off the top.
					final int startTranslation = layoutHeightPixels * 2 / 10;
					final int endTranslation = -layoutHeightPixels * 11 / 10;
					final boolean fastBalloon = isSprintballoon();

					int animTime = fastBalloon ? 100 : 200;
					PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", .1f, 1f);
					PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", .1f, 1f);
					ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(balloonImage, pvhX, pvhY).setDuration(animTime);

					// In portrait the rise takes 4.8 to 6 s; a sprint balloon then takes 60 to 80%
					// of that.
					long balTime = balloonTime * RandomService.rand(80, 100) / 100;
					if (fastBalloon)
						balTime = balTime * RandomService.rand(6, 8) / 10;

					ObjectAnimator moveToTopAnimation = ObjectAnimator.ofFloat(balloonImage, "translationY", startTranslation, endTranslation);
					moveToTopAnimation.setDuration(balTime);
					final AnimatorSet balloonAnimatorSet = new AnimatorSet();
					balloonAnimatorSet.play(moveToTopAnimation);

					balloonAnimatorSet.start();

					balloonImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							m_examAudioPlayer.playRawAudioFile(R.raw.balloon_pop);
							v.setVisibility(View.INVISIBLE);
							// Cancelling stops the rise; the view has already been hidden.
							balloonAnimatorSet.cancel();
							if (m_surprizeBalloonIndex == balNumber)
							{
								m_examAudioPlayer.playRawAudioFile(R.raw.success_playful_13);
								if (m_needToMoveToNextSurprise)
								{
									// Progress is read before it is incremented: it is the index
									// of the prize just won, and it is logged 1-based.
									final int newRecord = getNextSurpriseIndex();

									moveToNextSurprise();
									// record the new prise in analytics

									m_analytics.logEvent("bal_surprise_section_" + m_pageId, "new_record", Integer.toString(newRecord + 1));

									// Shows the won prize on its grid cell and fades it to draw
									// attention; there may be no cell when the grid was not built
									// in this session.
									if (newRecord < m_data.m_prisesNumber && m_prisePlaceHolder != null)
									{
										m_prisePlaceHolder.setBackgroundResource(getPriseThumbId(newRecord));
										AnimationService.fade(m_prisePlaceHolder, 1.0f, 0.5f, 500, 3, 0);
									}
								}
							}
							balloonsCleared[balNumber] = true;
							MemoryManagement.clearView(v);
						}
					});

					Handler clearHandler = new Handler();
					// Fallback removal 100 ms after the rise ends for balloons nobody popped.
					clearHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(!balloonsCleared[balNumber])
								MemoryManagement.clearView(balloonImage);
						}
					}, balTime + 100);
				}
			},totalTime);
		}
		// The dialog closes 2/3 of the base rise time after the last launch. With 13 balloons in
		// portrait, that is between 2100 and 7500 ms of launches plus 4000 ms.
		totalTime = totalTime + 2*balloonTime/3;
		final long totalWaitTime = totalTime;
		final Dialog d = dialog; // final reference to pass to the timer
		dialog.setContentView(m_contentViewId);
		WindowManager.LayoutParams params = d.getWindow().getAttributes();
		// Light dim, so the page stays visible behind the balloons.
		params.dimAmount = 0.1f;
		d.getWindow().setAttributes(params);
		d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		d.addContentView(layout, LayoutParams);
		// The dialog is shown only while the activity is alive, and the timer checks again before
		// dismissing.
		if(!m_context.isFinishing())
			d.show();
		Handler handler = new Handler();
		Runnable worker = new Runnable() {
			@Override
			public void run() {
				if(!m_context.isFinishing() && d.isShowing()) {
					d.dismiss();
				}
			}
		};

		handler.postDelayed(worker, totalWaitTime);

		// Any dismissal, by the timer or by the user, finishes the activity in finish mode.
		d.setOnDismissListener(new DialogInterface.OnDismissListener()
		{

			@Override
			public void onDismiss(DialogInterface dialogInterface)
			{
				if(m_finishListener != null)
					m_finishListener.finishActivity();
			}
		});
	}



	/**
	 * Number of prizes won on this page, 0 when nothing has been stored yet.
	 */
	public int getNextSurpriseIndex()
	{
		SharedPreferences prefs = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		return prefs.getInt(getCurrentSurpriseSettingString(),0) ;
	}

	/**
	 * Read-modify-write with no upper bound, so callers check against m_prisesNumber; commit
	 * writes synchronously, so the next read sees the new value.
	 */
	public void moveToNextSurprise()
	{
		int nextSurprise = getNextSurpriseIndex();

		SharedPreferences prefs = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(getCurrentSurpriseSettingString(), nextSurprise + 1);
		editor.commit();
	}

	/**
	 * One key per page id; a page id of "animals" gives "animals_surprise".
	 */
	public String getCurrentSurpriseSettingString()
	{
		return  m_pageId + "_surprise";
	}
}
