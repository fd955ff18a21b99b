/*
 * Runs the app's full-screen, portrait start screen. It draws a main menu, a horizontally paged
 * row of section icons or a settings page into the same RelativeLayout (R.id.main_layout), and
 * opens dialogs for choosing a language and for rating the app. onCreate wires up the shared
 * controller, audio, language and ad helpers and builds the app-ad lists. It then draws either the
 * menu or the sections, depending on the saved m_onSectionsPage flag. Tapping a section stores its
 * type in MatchLesson and starts that activity; m_keepMusicWhenStoppingActivity is set first so
 * the lifecycle hooks leave the music running.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.adsutils.AppAd;
import com.obdavik.tech.adsutils.AppAdsProvider;
import com.obdavik.tech.adsutils.ObdavikAdsServices;
import com.obdavik.tech.adsutils.ObdavikAppAddsPage;
import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.HorizontalPageScrollView;
import com.obdavik.tech.general.utils.IPageScrollListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.general.utils.MemoryManagement;
import com.obdavik.tech.general.utils.ViewService;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.ApplicationController.TSectionType;
import com.obdavik.tech.utils.ViewAnimationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IQBrainTrainer extends Activity implements IPageScrollListener {

	private boolean m_addMathSchoolAd;
	private boolean m_addKDGAd;
	private boolean m_addKBTAd;
	private boolean m_add99PuzzlesAd;
	private ApplicationController m_applicationController;
	private CExamAudioPlayer m_examAudioPlayer;
	private LanguageService m_languageService;
	private ImageView m_flag;
	private ImageView m_title;
	private DisplayService m_displayService;
	private RelativeLayout m_sectionIconsLayout;
	/**
	 * Set to true just before MatchLesson is started so onPause, onStop and onDestroy skip pausing
	 * or stopping the music; onStart clears it again.
	 */
	private boolean m_keepMusicWhenStoppingActivity;
	private ImageView m_moreApps;
	/**
	 * Kept across recreation through onSaveInstanceState, so a rotation or process restore reopens
	 * the sections pager instead of the menu.
	 */
	private boolean m_onSectionsPage;

	private AnalyticsLogger m_flurryLogger;

	// The color of the tile under the currently selected flag
	private RelativeLayout m_currflagBG;

	// Apps ads
	private AppAdsProvider m_appAdsProvider;
	private List<AppAd> m_appAds;
	private RelativeLayout m_sectionsSellectionLayout;
	private ObdavikAppAddsPage m_obdavikAdsPage;
	private AdsMediator m_adsMediator;

	/**
	 * Holder for the app-ad tile on the last page of the sections pager. It stays null until that
	 * page is built, and updateMoreAppsIcons does nothing while it is null.
	 */
	private RelativeLayout m_appsAdsIcon = null;
	private ObdavikAdsServices m_obdavikAdsService;

	/**
	 * Store package names that the app-ad entries below are built with; each one is passed to an
	 * AppAd as the app it advertises.
	 */
	private final String KIDSBRAIN = "brilliant.sari";
	private final String PUZZLES99 = "com.obdavik.tech.A99puzzles";
	private final String PUZZLES1 = "air.com.obdavik.tech.puzzles.free";
	private final String PUZZLES99_FREE = "com.obdavik.tech.A99puzzles.free";
	private final String ANIMALS_MEMORY = "air.com.obdavik.tech.AnimalsMemory";
	private final String MBT = "com.obdavik.tech.memory";
	private final String PRE1 = "obdavik.tech.families1";
	private final String MATH_SCHOOL = "com.obdavik.tech.mathschool";
	private final String MATH_MEMORY = "com.obdavik.tech.math_memory";
	private final String PRINCESS_PUZZLES = "com.obdavik.tech.PrincessPuzzles";
	private final String PRINCESS_PUZZLES_FREE = "com.obdavik.tech.PrincessPuzzles.free";
	private final String BABY = "air.BabyUniversity";
	private final String KDG = "obdavik.tech.shadow";
	private final String KDG_ADS = "obdavik.tech.shadow.ads";
	private final String PRINCESS_MEMORY = "com.obdavik.tech.PrincessMemory";
	private final String MEMORY_CARS = "com.obdavik.tech.CarsMemory";
	private final String DINO_MEMORY = "com.obdavik.tech.DinoMemory";
	private final String KIDS_PUZZLES = "com.obdavik.tech.KidsPuzzles";
	private final String MEMORY_BACK_TO_SCHOOL = "com.obdavik.tech.BackToSchoolMemory";
	private final String MEMORY_FRUITS = "com.obdavik.tech.FruitsMemory";
	private final String DINO_PUZZLES = "com.obdavik.tech.DinoPuzzles";
	private final String JOBS = "com.obdavik.tech.Jobs";
	
	private final String OWISS_PUZZLES = "com.obdavik.tech.OwisPuzzles";
	private final String OWISS_ADS = "com.obdavik.tech.OwisPuzzles.free";

	private final String IQBrainTrainerPRO = "obdavik.tech.iq_brain_trainer.full";
	private RelativeLayout m_winIconslayout;

	/**
	 * Section types in pager order. Page n (1-based) shows s_matchSections[n-1], and the last page
	 * is the app-ad tile.
	 */
	private TSectionType[] s_matchSections = {
			TSectionType.ANIMALS_WORLD,
			TSectionType.BASIC_SKILLS,
			TSectionType.ADVANCED_SKILLS,
			TSectionType.ABC_MATH, 
			TSectionType.ADS_TYPE};

	/**
	 * Page count of the sections pager, which is 5 here; loadSectionPages and startScrollToPage
	 * both compare against it.
	 */
	private int s_sectionsNumber = s_matchSections.length;
	/**
	 * 1-based index of the section page treated as current. addSectionIcon also uses it as the
	 * insert position while icons are built, and startScrollToPage later overwrites it.
	 */
	private int m_activeSection;
	
	public enum TSectionOpenMethod {
		PURCHASE,
		UNKOWN_METHOD
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main_menu);
		// Screen sizes from this service drive every layout below, so it must exist before
		// getSectionIconWidth and any screen loader runs.
		m_displayService = new DisplayService(this);

		m_applicationController = ApplicationController.instance(this);
		m_examAudioPlayer  = m_applicationController.m_examAudioPlayer;
		// image() reads this service, so it has to be set before the first image("...") call when
		// the candidate ads are built.
		m_languageService = m_applicationController.m_languageService;

		m_flurryLogger = new AnalyticsLogger(this);

		// Created before the candidate list because GetOwisPackageName and fillpopUpAds both ask
		// this page for package names.
		m_obdavikAdsPage = new ObdavikAppAddsPage(this, true);
		m_obdavikAdsService = new ObdavikAdsServices(this);
		m_moreApps  = null;
		
		m_applicationController.onAppStart();
		
		m_adsMediator = AdsMediator.getInstance(this);
		m_applicationController.isProVersion();
		
		m_onSectionsPage = false;
		
		// A saved bundle only exists on recreation; a fresh start always begins on the main menu.
		if (null != savedInstanceState) {
			m_onSectionsPage = savedInstanceState.getBoolean("onSectionsPage");
		}
		
		// Each candidate tile is paired with an integer that AppAdsProvider receives with it. The
		// provider then hands out tiles sized as square section icons.
		ArrayList<Pair<AppAd, Integer>> candidateAppAds = new ArrayList<Pair<AppAd, Integer>>();
		candidateAppAds.add(Pair.create(new AppAd("garden", image("kdg_b"), KDG, this), 20));
		candidateAppAds.add(Pair.create(new AppAd("math_school", image("mts_b"), MATH_SCHOOL, this), 14));
		candidateAppAds.add(Pair.create(new AppAd("owiss_puzzles", R.drawable.owiss_puzzles_b, GetOwisPackageName(), this), 15));
		
		candidateAppAds.add(Pair.create(new AppAd("jobs", R.drawable.jobs_b, JOBS, this), 16));
		
		candidateAppAds.add(Pair.create(
				new AppAd("princess_coloring", R.drawable.coloring_princess_b, "com.obdavik.tech.PrincessColoring", this), 11));
		candidateAppAds.add(Pair.create(
				new AppAd("animals_coloring", R.drawable.coloring_animals_b, "com.obdavik.tech.AnimalsColoring", this), 11));
		
		candidateAppAds.add(Pair.create(
				new AppAd("baby_puzzles_edu", R.drawable.baby_puzzles_edu_b, "obdavik.tech.babypuzzles_edu.ads", this), 8));

		candidateAppAds.add(Pair.create(
				new AppAd("preschool_puzzles", R.drawable.preschool_puzzles_b, PUZZLES1, this), 15));

		candidateAppAds.add(Pair.create(
				new AppAd("ilearn_numbers", R.drawable.ilearn_numbers_b, "com.obdavik.tech.iLearnNumbers", this), 15));

		candidateAppAds.add(Pair.create(
				new AppAd("ilearn_colors", R.drawable.ilearn_colors_b, "com.obdavik.tech.iLearnColorsLite", this), 15));
		
		candidateAppAds.add(Pair.create(
				new AppAd("pizza_mania", R.drawable.pizza_mania_b, "com.obdavik.tech.PizzaMania", this), 15));
		
		candidateAppAds.add(Pair.create(
				new AppAd("fireman", R.drawable.fireman_b, "com.obdavik.tech.Fireman", this), 15));
		
		candidateAppAds.add(Pair.create(
				new AppAd("kideo_town", R.drawable.kideo_town_b, "com.obdavik.tech.kideo.town.learn.professions", this), 15));
		
		// The ad tiles share the section icon size, so on a 720-pixel-wide screen each tile is 504
		// by 504 pixels (70% of the width).
		int sectionIconWidth = this.getSectionIconWidth();
		m_appAdsProvider = new AppAdsProvider(
				candidateAppAds, sectionIconWidth, sectionIconWidth, 
				image("google_play_badge"), this, m_applicationController.isFullVersion());

		// Builds the popup pool that ShowPopUpAd draws from; it must run before loadMainMenu,
		// which can show a popup right away.
		fillpopUpAds();

		m_sectionsSellectionLayout = null;
		
		// loadSectionPages(1) opens the pager on the first section page.
		if (m_onSectionsPage) {
			loadSectionPages(1);
		}
		else {
			loadMainMenu(false);
		}
	}

	/**
	 * Rebuilds m_appAds from scratch, so calling it again replaces the pool instead of adding
	 * duplicates. Two entries take their package name from m_obdavikAdsPage rather than from a
	 * constant.
	 */
	void fillpopUpAds() {
		m_appAds = new ArrayList<AppAd>();
		
		m_appAds.add(new AppAd("kbt", R.drawable.pop_up_kids_brain_trainer, KIDSBRAIN, this));
		m_appAds.add(new AppAd("jobs", R.drawable.pop_up_jobs_1, JOBS, this));
		m_appAds.add(new AppAd("owiss", R.drawable.pop_up_owis_puzzles, m_obdavikAdsPage.GetOwisAd(), this));	
		m_appAds.add(new AppAd("kdg", R.drawable.pop_up_kdg, m_obdavikAdsPage.GetKdgAd(), this));
		
		m_appAds.add(new AppAd("math_school", R.drawable.pop_up_math_school, MATH_SCHOOL, this));
		m_appAds.add(new AppAd("princess_mem", R.drawable.pop_up_princess_memory, "com.obdavik.tech.PrincessMemory", this));
		m_appAds.add(new AppAd("princess_coloring", R.drawable.pop_up_coloring_princess, "com.obdavik.tech.PrincessColoring", this));
		m_appAds.add(new AppAd("dino_coloring", R.drawable.pop_up_coloring_dino, "com.obdavik.tech.DinoColoring", this));
		m_appAds.add(new AppAd("cars_coloring", R.drawable.pop_up_coloring_cars, "com.obdavik.tech.CarsColoring", this));
		m_appAds.add(new AppAd("animals_coloring", R.drawable.pop_up_coloring_animals, "com.obdavik.tech.AnimalsColoring", this));
		
		m_appAds.add(new AppAd("animal_puz", R.drawable.jigsaw_animals_pop_up, "com.obdavik.tech.AnimalsJigsawPuzzles", this));
		
		m_appAds.add(new AppAd("ilearn_numbers", R.drawable.pop_up_ilearn_numbers, "com.obdavik.tech.iLearnNumbers", this));
		
		m_appAds.add(new AppAd("ilearn_colors", R.drawable.pop_up_ilearn_colors, "com.obdavik.tech.iLearnColorsLite", this));
	}
	
	/**
	 * Shows one popup ad from m_appAds. With showAlways false, the controller's
	 * shallShowObdavikPopupAd decides whether anything appears.
	 */
	void ShowPopUpAd( boolean showAlways) {
		if (showAlways || m_applicationController.shallShowObdavikPopupAd())
		{
			// Collections.sort is stable, so shuffling first puts elements that compare equal in
			// random order. The ad picked at index 0 is therefore the lowest by AppAd's ordering,
			// with ties broken at random.
			Collections.shuffle(m_appAds);
			Collections.sort(m_appAds);
			m_obdavikAdsPage.ShowPopUpAd(R.layout.main_menu, m_appAds.get(0));
		}
	}

	/**
	 * Package name that ObdavikAppAddsPage reports for its Owis ad; it depends on m_obdavikAdsPage
	 * already being set.
	 */
	private String GetOwisPackageName() {
		return m_obdavikAdsPage.GetOwisAd();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Only this flag is saved; the page index and all views are rebuilt on restore.
		outState.putBoolean("onSectionsPage", m_onSectionsPage);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Reads the same key written in onSaveInstanceState. onCreate has already read it from its
		// own bundle, so this keeps the two paths in step.
		m_onSectionsPage = savedInstanceState.getBoolean("onSectionsPage");
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Applies the stored music setting each time the activity becomes visible, including on
		// return from MatchLesson.
		if (m_applicationController.isMusicEnabled()) {
			m_applicationController.turnMusicOn(false);
		}
		else {
			m_applicationController.turnMusicOff();
		}
		
		// Reset here so the next stop is treated as leaving the app, unless a section tap sets the
		// flag again.
		m_keepMusicWhenStoppingActivity = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Stops music only when the stop is not caused by starting MatchLesson; otherwise the
		// music carries on into the lesson screen.
		if (!m_keepMusicWhenStoppingActivity) {
			m_applicationController.stopMusic();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Same guard as onStop, so destroying this activity while a lesson runs leaves the
		// lesson's music alone.
		if (!m_keepMusicWhenStoppingActivity) {
			m_applicationController.stopMusic();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Win icons are redrawn because lessons finished in MatchLesson change
		// getFinishedLessonsNumber.
		updateWinIcons();
		// Swaps in a fresh app-ad tile whenever the screen returns to the front.
		updateMoreAppsIcons();
		
		//Hide all the bottom bars
        ViewService.hideSystemUI(this); 
        
		if (m_applicationController.isMusicEnabled()) {
			m_applicationController.turnMusicOn(true);
		}

		// m_sectionsSellectionLayout is non-null only while the sections pager is shown
		// (loadMainMenu clears it), so the banner is recreated only on that screen.
		if (null != m_sectionsSellectionLayout)
		{
			m_adsMediator.createBanner(m_sectionsSellectionLayout, true);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Dialogs and other windows can bring the system bars back, so they are hidden again each
		// time the window regains focus.
		if (hasFocus) {
			//Hide all the bottom bars
	        ViewService.hideSystemUI(this);
		}
	}

	private void updateMoreAppsIcons() {
		if (null == m_appsAdsIcon)
		{
			return;
		}
		
		// The old tile is removed before a new one is added, so the holder always has a single
		// child.
		m_appsAdsIcon.removeAllViews();
    	RelativeLayout newAppsAd = m_appAdsProvider.getAppAd();
    	m_appsAdsIcon.addView(newAppsAd);
	}

	@Override
	public void onPause() {
		// Pauses music on every pause except a hop into MatchLesson. It runs before super.onPause,
		// so music stops while the activity is still fully set up.
		if (!m_keepMusicWhenStoppingActivity) {	
			m_applicationController.pauseMusic();
		}
		
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Full versions always go straight to the platform back action. Free versions may show the
		// ads page once instead, and the controller is told it was shown so the next back press
		// can exit.
		if (!m_applicationController.isFullVersion())
		{
			if (m_applicationController.shallShowObdavikAdOnBack()) {
				m_flurryLogger.logEvent("on_back_more_apps");
				m_obdavikAdsPage.Load(R.layout.main_menu, this);
				m_applicationController.obdavikAdWasShownOnBack();
				return;
			}
			m_flurryLogger.logEvent("on_back_no_more_apps");
		}
		super.onBackPressed();
	}
	
	/**
	 * Gives a route to the platform back action that skips the ad check in onBackPressed.
	 */
	protected void originalOnBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Maps a prize slot to its image. Slots 1 to 3 are medals and slot 4 (or any value of 0 or
	 * less) is the cup; win selects the earned or unearned image. Slots above 4 return -1.
	 */
	private Integer getWinIconId(int i , boolean win) {
		if (i > 4) {
			return -1;
		}
		switch (i) {
		case 1:
			return image(win ? "md_1" : "md_01");
		case 2:
			return image(win ? "md_2" : "md_02");
		case 3:
			return image(win ? "md_3" : "md_03");
		default:
			return image(win ? "cup" : "cup0");
		}
	}

	/**
	 * Redraws the four prize icons inside m_winIconslayout from scratch; it does nothing before
	 * addWinIcons has created that layout.
	 */
	private void updateWinIcons() {
		if (null == m_winIconslayout) {
			return;
		}
		MemoryManagement.unbindDrawables(m_winIconslayout);
		int height = m_displayService.getHeight();
		// One height, scaled from the cup image against the settings background, is used for all
		// four icons so the row is even.
		int iconHeight = ImageService.getImageHeightOnBackground(this, R.drawable.cup, R.drawable.settings_bg, height);
		int i = 1;
		int sideMargin = iconHeight/10;
		ImageView attachtoImage = null;
		while (i <= 4) {
			final ImageView iconImage = new ImageView(this);
			// IDs 51 to 54 give each icon a stable ID, so the next icon's RIGHT_OF rule can point
			// at it.
			iconImage.setId( i+50);
			// Slots up to the finished lesson count show the earned image. With 2 lessons
			// finished, slots 1 and 2 are earned and slots 3 and 4 stay unearned and clickable.
			boolean winStatus  = (i <= m_applicationController.getFinishedLessonsNumber() ? true : false);
			final int currPrizeIndex = i;
			// Final copies of the slot and image let the click listener below show this slot's
			// earned image.
			final Integer iconId = getWinIconId(i , winStatus);
			iconImage.setImageResource(iconId);
			int iconWidth = ImageService.getScalledWidth(this, iconId, iconHeight);
			RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
			// Only the first icon has no RIGHT_OF rule, so it sits at the left and the rest chain
			// after it.
			if (null != attachtoImage) {
				iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, attachtoImage.getId());
			}
			iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iconLayoutParams.setMargins(sideMargin, 0, 0, 0);
			m_winIconslayout.addView(iconImage, iconLayoutParams);
			
			// Earned icons get no listener; only unearned ones react to taps.
			if (!winStatus) {
				iconImage.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View view) {
			        	m_examAudioPlayer.playClickExit();
			        	final Integer winIconId = getWinIconId(currPrizeIndex , true);
			        	AnimationDrawable animation = new AnimationDrawable();

			            // One-shot, six frames of 600 ms (3.6 s in all) alternating earned and
			            // unearned. The last frame is the unearned image, so the icon ends as it
			            // began.
			            animation.setOneShot(true);
			            final Resources res = getResources();

			            animation.addFrame(res.getDrawable(winIconId), 600);
			            animation.addFrame(res.getDrawable(iconId), 600);
			            animation.addFrame(res.getDrawable(winIconId), 600);
			            animation.addFrame(res.getDrawable(iconId), 600);
			            animation.addFrame(res.getDrawable(winIconId), 600);
			            animation.addFrame(res.getDrawable(iconId), 600);
			            
			            iconImage.setImageDrawable(animation);
			            animation.start();
			        }
			    });
			}
			i++;
			attachtoImage = iconImage;
		}
	}
	
	/**
	 * Creates the right-aligned row that holds the prize icons inside the given header and fills
	 * it. It must run before updateWinIcons can draw anything.
	 */
	private void addWinIcons(RelativeLayout parent) {
		
		m_winIconslayout = new RelativeLayout(this);
		
		int height = m_displayService.getHeight();
		int sideMargin = m_displayService.getRegularSideMargin();
		int iconHeight = ImageService.getImageHeightOnBackground(this, R.drawable.cup, R.drawable.settings_bg, height);
		// Wrap-content width lets the row grow with the four icons; its height matches the icon
		// height computed in updateWinIcons.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, iconHeight);
		layoutParams.setMargins(0,sideMargin, sideMargin, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parent.addView(m_winIconslayout, layoutParams);
		updateWinIcons();
	}

	private int getSectionIconWidth()
	{
		// Section icons are 70% of the screen width, for example 504 pixels on a 720-pixel-wide
		// screen.
		return this.m_displayService.getWidth()*70/100;
	}

	private void addNoAdsSticker(RelativeLayout parent) {
		int width = m_displayService.getWidth();
		// The sticker appears only in the ads version; tapping it starts the full-version
		// purchase.
		if (m_applicationController.isAdsVersion())
		{
			// Scaled from a 768-pixel reference width and then reduced to 40%: on a 720-pixel
			// screen 720*170/768 = 159 and 159*4/10 = 63 pixels.
			int stickerWidth = width * 170/768;
			stickerWidth = stickerWidth*4/10;
			// The left margin is the back button width plus two regular margins, so the sticker
			// sits to the right of the back button.
			int sideMargin = this.getBackWidth()+m_displayService.getRegularSideMargin()*2;
			int topMargin = 0;
			ImageView noAdsSticker = ImageService.addImageWithWidthToLayout(
					R.drawable.no_adds_stick, stickerWidth, parent, sideMargin, topMargin, 0, 0, -1, null);
			noAdsSticker.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	m_examAudioPlayer.playSimpleClickSound();
		        	purchaseFullVersion();
		        }
		    });
		}
	}

	public void purchaseFullVersion() {
		m_applicationController.purchaseFullVersion(this);
	}
	
	/**
	 * Draws the sections screen: a header with back button, sticker and prize icons; a
	 * horizontally paged row of section icons; a footer; an optional more-apps button; and a
	 * banner. Then it scrolls to sectionId. Ids outside 1 to s_sectionsNumber return before
	 * anything is changed, apart from the controller call above.
	 */
	private void loadSectionPages(int sectionId) {

		int numberOfPages = s_sectionsNumber;
		m_applicationController.shallShowObdavikAdSectionIcon();
		if (sectionId < 1 || sectionId > numberOfPages) {
			return;
		}

		m_onSectionsPage = true;
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.main_layout);
		// Remembered so onResume can recreate the banner on this layout; loadMainMenu sets it back
		// to null.
		m_sectionsSellectionLayout = topLayout;
		MemoryManagement.unbindDrawables(topLayout);
		topLayout.setBackgroundResource(R.drawable.sections_bg);
		
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();

		// Splits the height into a 10% header, an 80% section band and the remaining 10% footer.
		// At 1280 pixels that gives 128, 1024 and 128.
		int sectionBannerHeight = height * 80 / 100;
		int sideMargin = height * 10/100;

		RelativeLayout headerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, sideMargin);
		// IDs 12, 13 and 14 let the section band sit BELOW the header and the footer BELOW the
		// band.
		headerLayout.setId(12);

		RelativeLayout sectionsLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams sectionsLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, sectionBannerHeight);
		sectionsLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		sectionsLayout.setId(13);

		RelativeLayout footerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height - sectionBannerHeight - sideMargin);
		footerLayoutParams.addRule(RelativeLayout.BELOW, sectionsLayout.getId());
		footerLayout.setId(14);

		topLayout.addView(headerLayout, headerLayoutParams);
		topLayout.addView(sectionsLayout, sectionsLayoutParams);
		topLayout.addView(footerLayout, footerLayoutParams);
		
		footerLayout.setPadding(0, width*5/100, 0, 0);
		
		ImageView back  = addHeaderBackImage(headerLayout);
		// The back button fades, then the menu loads after 120 ms so the fade is visible. The menu
		// is asked to check ads only when the app is not the paid version.
		back.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playClickExit();
	        	ViewAnimationService.fade(v, 1.0f, 0.5f, 60, 1, 0);
	        	Handler handler = new Handler();
	        	handler.postDelayed(new Runnable() {
	        		public void run(){
	        			loadMainMenu(!m_applicationController.isPaidVersion());
	        		}
	        	}, 120);

	        }
	    });
		
		addNoAdsSticker(headerLayout);
		addWinIcons(headerLayout);

		int sectionIconWidth = getSectionIconWidth();
		int sectionIconSideMargin = width * 10 / 100;
		// One page is an icon plus half the side gap. At 720 pixels wide: gap 72, page 36 + 504 =
		// 540.
		int pageWidth = sectionIconSideMargin / 2 + sectionIconWidth;
		HorizontalPageScrollView horizontalScrollView = new HorizontalPageScrollView(this, this,
				numberOfPages, pageWidth);
		// Five pages plus 2.5 gaps of slack: 540*5 + 72*2.5 = 2880 pixels for the 720-pixel
		// example.
		int sectionsLayoutWidth = (int) (pageWidth * numberOfPages + sectionIconSideMargin * 2.5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        		sectionsLayoutWidth, sectionBannerHeight);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		// Centres each square icon vertically in the band: (1024 - 504) / 2 = 260 pixels above and
		// below in the 1280-pixel example.
		int topBottomMargin = (sectionBannerHeight - sectionIconWidth) / 2;
        m_sectionIconsLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams sectionIconsLayoutlayoutParams = new RelativeLayout.LayoutParams(
        		sectionsLayoutWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		horizontalScrollView.addView(m_sectionIconsLayout, sectionIconsLayoutlayoutParams);
		RelativeLayout previousSectionLayout = null;
		// Icons are added in page order and each one chains RIGHT_OF the previous, so child index
		// i-1 in m_sectionIconsLayout is page i, which startScrollToPage relies on.
		for (int i = 1; i<=numberOfPages; ++i)
		{
			previousSectionLayout = addSectionIcon(i, previousSectionLayout, sectionIconWidth, sectionIconSideMargin, topBottomMargin);
		}
		sectionsLayout.addView(horizontalScrollView, layoutParams);
		
		if (m_applicationController.shallShowObdavikAdButton())
		{
	        int moreAppsImageWidth = width*120/768;
	        int moreAppsImageSideMargin = sectionIconSideMargin/4;
	        // Places the button at the bottom-left corner, lifted by the banner height so the
	        // banner does not cover it.
	        int moreApsImageTopMargin = height - moreAppsImageWidth - moreAppsImageSideMargin - m_adsMediator.getBannerHeight();
	        
			m_moreApps = ImageService.addImageWithWidthToLayout(
					R.drawable.more_apps_icon_animation, moreAppsImageWidth, topLayout,
					moreAppsImageSideMargin, moreApsImageTopMargin, 0, 0, -1, null);
			m_moreApps.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	m_flurryLogger.logEvent("more_apps");
		        	m_adsMediator.hideBanner(false);
		        	m_obdavikAdsPage.Load(R.layout.main_menu, IQBrainTrainer.this);
		        }
		    });
			
			Animation flyIn = AnimationUtils.loadAnimation(this, R.anim.obdavik_ad_flyin_from_left);
			m_moreApps.startAnimation(flyIn);
			// The cast needs the view's background to be an AnimationDrawable; the arrow animation
			// plays alongside the fly-in.
			AnimationDrawable arrowAnimation = (AnimationDrawable)m_moreApps.getBackground();
			arrowAnimation.start();
		}
		
		// After the icon loop m_activeSection equals the last page, so scrolling to page 1 sees
		// the ad page as previous and also refreshes the ad tile.
		this.startScrollToPage(sectionId);
		m_adsMediator.createBanner(topLayout, true);
	}

	/**
	 * Marks sectionIndex (1-based) as active and pulses its icon after 500 ms. If the previous
	 * page was the ad page, it also swaps in a new app-ad tile after 500 ms.
	 */
	public void startScrollToPage(final int sectionIndex)
	{
		final int prevSection = m_activeSection;
		m_activeSection = sectionIndex;
		// Relies on the children being stored in page order; an index outside 1 to the child count
		// returns null here.
		final View sectionIcon = m_sectionIconsLayout.getChildAt(sectionIndex-1);
		final int sectionIconWidth = sectionIcon.getLayoutParams().width;
		final int sectionIconHeight = sectionIcon.getLayoutParams().height;
		// Maps time 0..1 so the scale rises and falls. At 0 it gives 0, at 0.25 it peaks at
		// sin(pi/2) = 1, at 1/3 both branches give about 0.866, and at 1 it returns to sin(pi) =
		// 0. The icon therefore grows up to 110% and settles back.
		Interpolator iInterpolator = new Interpolator() {
			public float getInterpolation(float input) {
				float ratio = 0.33333334F;
				if (input < ratio)
					return (float) Math.sin(input * 2.000000f * Math.PI);
				return (float) Math.sin((input + 1.000000f) / 2.000000f * Math.PI); 
			}
		};
		// Pivot at the icon's centre so it grows evenly on all sides rather than from the top-left
		// corner.
		final ScaleAnimation anim = new ScaleAnimation(1.0f, 1.10f, 1.0f, 1.10f, sectionIconWidth/2, sectionIconHeight/2);
		anim.setDuration(1000);
		anim.setInterpolator(iInterpolator);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run(){
				// Skips the pulse if another page became active during the 500 ms wait, so fast
				// scrolling only pulses the page that ends up current.
				if (m_activeSection != sectionIndex) {
					return;
				}
				sectionIcon.startAnimation(anim);
			}
		}, 500);
		
		// Leaving the last (ad) page triggers a fresh tile, so the next visit shows a different
		// ad.
		if (prevSection == s_sectionsNumber)
		{
			handler.postDelayed(new Runnable() {
				public void run(){
					updateMoreAppsIcons();
				}
			}, 500);
		}
		
	}
	
	/**
	 * Builds one square section tile, adds it to m_sectionIconsLayout at position sectionIndex-1
	 * and returns it so the next tile can chain after it. The last index becomes the app-ad tile,
	 * which has no click action.
	 */
	private RelativeLayout addSectionIcon(int sectionIndex, RelativeLayout prevSection, int sectionIconWidth,
			int sectionIconSideMargin, int topBottomMargin) {
		m_activeSection = sectionIndex;
		RelativeLayout sectionImage = new RelativeLayout(this);
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
				sectionIconWidth, sectionIconWidth);
		final TSectionType section;
		// Indexes below s_sectionsNumber read the table; the last index always becomes ADS_TYPE,
		// which is also what the table holds there.
		if (sectionIndex < s_sectionsNumber)
		{
			section = s_matchSections[sectionIndex-1];
		}
		else {
			section = TSectionType.ADS_TYPE;
		}

		if (section == TSectionType.ADS_TYPE){
			RelativeLayout adAppIcon = m_appAdsProvider.getAppAd();
			sectionImage.addView(adAppIcon);
			// This holder is the one updateMoreAppsIcons later refills.
			m_appsAdsIcon = sectionImage;
		}
		else {
			sectionImage.setBackgroundResource(getSectionBackgroundIcon(section));
			// Only real sections get an ID (1 to 4). The following tile's RIGHT_OF rule needs it,
			// and the ad tile is last, so nothing refers to it.
			sectionImage.setId(sectionIndex);
		}
		
		if (null != prevSection) {
			imageLayoutParams.addRule(RelativeLayout.RIGHT_OF, prevSection.getId());
		}
		// The first tile gets 1.5 gaps on its left and later tiles 0.5: 108 and 36 pixels when the
		// gap is 72.
		imageLayoutParams.setMargins((int)(sectionIconSideMargin*
				(null == prevSection ? 1.5 : 0.5)), topBottomMargin, 0, topBottomMargin);
		
		if (section != TSectionType.ADS_TYPE){
			sectionImage.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// Order matters: the section type is set on MatchLesson and the music flag
		        	// raised before the activity starts, so the lesson knows its section and
		        	// onStop keeps the music.
		        	m_examAudioPlayer.playClickSectionIcon();
					MatchLesson.setCurrentSectionType(section);
		        	m_flurryLogger.logEvent(getSectionName(section));
		    		m_keepMusicWhenStoppingActivity = true;
					Intent i = new Intent(IQBrainTrainer.this, MatchLesson.class);                               	
					startActivity(i);
		        }
		    });
		}
		m_sectionIconsLayout.addView(sectionImage, m_activeSection - 1, imageLayoutParams);
		return sectionImage;
	}

	/**
	 * Image resource for a section tile. The ADS_TYPE case returns -1 but is never reached from
	 * addSectionIcon, which only calls this for other types.
	 */
	private int getSectionBackgroundIcon(TSectionType section) {
		switch (section) {
		case BASIC_SKILLS:
			return image("skills");
		case ADVANCED_SKILLS:
			return image("higher_skills");
		case ABC_MATH:
			return image("abc_math");
		case ANIMALS_WORLD:
			return image("animals");
		case ADS_TYPE:
		default:
			return -1;
		}
	}

	/**
	 * Event name logged when a section is tapped; the four sections map to fixed names.
	 */
	private String getSectionName(TSectionType section)
	{
		switch (section) {
		case BASIC_SKILLS:
			return new String("basic_skills");
		case ADVANCED_SKILLS:
			return new String("advanced_skills");
		case ABC_MATH:
			return new String("abc_math");
		case ANIMALS_WORLD:
			return new String("animals_world");
		case ADS_TYPE:
		default:
			if (m_addMathSchoolAd) return new String("math_school");
			else if (m_addKDGAd) return new String("kdg");
			else return new String("kbt");
		}
	}

	private void showAppAtMarket(String packageName) {
    	if (m_applicationController.isAmazonStroe())
    	{
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packageName)));
    	}
    	else 
    	{		
			try {
			    startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException anfe) {
			    startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}
    	}		
	}
	
	/**
	 * Draws the main menu and then may show one prompt. A due rating dialog wins and ends the
	 * method. Otherwise, with checkAds true, the controller picks between the full ads page and a
	 * popup that is always shown; with checkAds false, a popup shows only when the controller
	 * allows.
	 */
	private void loadMainMenu(boolean checkAds) {
		
		m_onSectionsPage = false;
		// Cleared so onResume stops recreating the banner once the pager is gone.
		m_sectionsSellectionLayout = null;
		if (null != m_moreApps)
		{
			// Stops the more-apps fly-in if the pager was showing it; m_moreApps stays null when
			// that button was never created.
			m_moreApps.clearAnimation();
		}

		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.main_layout);
		MemoryManagement.unbindDrawables(topLayout);
		topLayout.setBackgroundResource(R.drawable.basic_bg);

		int width = m_displayService.getWidth();
		m_title = ImageService.addImageWithWidthToLayout(
				image("title"), width, topLayout,
				0, 0, 0, 0, RelativeLayout.ALIGN_PARENT_TOP, null);
	
		addButtons(topLayout);

		if (m_applicationController.shallShowRateUs())
		{
			ShowRateUs();
			return;
		}
		
		if (checkAds && m_applicationController.shallShowAppIconsPopUp())
		{
			m_obdavikAdsPage.Load(R.layout.main_menu, this);
		}
		else {
			// Passing checkAds here makes the popup unconditional when ads are checked and the
			// full ads page was not due.
			ShowPopUpAd(checkAds);	
		}
	}

	/**
	 * Back area height is 10% of the screen height.
	 */
	private int getBackLayoutHeight() {
		return m_displayService.getHeight() * 10 / 100;
	}
	
	/**
	 * Back button width is 70% of the back image's size as scaled against the settings background.
	 * addNoAdsSticker uses the same value to place the sticker after it.
	 */
	private int getBackWidth()
	{
		int width = m_displayService.getWidth();
		return ImageService.getImageWidthOnBackground(
				this, R.drawable.back, R.drawable.settings_bg, width)
				* 7 / 10;
	}
	
	/**
	 * Adds the back arrow at the top-left of the given layout, with height kept in proportion to
	 * the scaled width, and returns it so the caller can attach the click action.
	 */
	private ImageView addHeaderBackImage(RelativeLayout topLayout) {
		Context context = topLayout.getContext();
		ImageView back = new ImageView(context);

		back.setImageResource(R.drawable.back);

		int sideMargin = m_displayService.getRegularSideMargin();

		int backWidth = this.getBackWidth();
		int backHeight = ImageService.getScalledHeight(context,
				R.drawable.back, backWidth);

		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				backWidth, backHeight);
		backLayoutParams.setMargins(sideMargin, sideMargin, 0, 0);

		topLayout.addView(back, backLayoutParams);
        
		return back;
	}

	/**
	 * Resolves a base image name through the language service, so the same name can give a
	 * different drawable per chosen language.
	 */
	private Integer image(String name){
		return m_languageService.image(name);
	}

	/**
	 * Refreshes the two language-dependent images after a flag is picked; m_flag and m_title must
	 * already exist, which holds once loadMainMenu has run.
	 */
	private void updateMenue() {
		m_flag.setBackgroundResource(image("flag"));
		m_title.setBackgroundResource(image("title"));
	}
	
	/**
	 * Lays out the menu controls at positions scaled from a 768-by-1280 reference (width*x/768,
	 * height*y/1280): play, settings, language flag, share and rate-us buttons, and two hidden
	 * hint images.
	 */
	private void addButtons(RelativeLayout topLayout) {
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();

		m_applicationController.isFullVersion();

        int playMargin = m_displayService.getRegularSideMargin()*6/5;
        int playWidth = ImageService.getImageWidthOnBackground(
				this, R.drawable.play, R.drawable.basic_bg, m_displayService.getWidth());

        int playHeight = ImageService.getScalledHeight(this, R.drawable.play, playWidth);
        
		int playLeftMargin = width*200/768;
		int playTopMargin = height*455/1280;

		final ImageView playImage  = new ImageView(this);
		// IDs 11, 12 and 13 mark the play, settings and flag views on the menu.
		playImage.setId(11);
		playImage.setBackgroundResource(R.drawable.play);
		RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(playWidth, playHeight);
		playParams.setMargins(playLeftMargin,playTopMargin, 0, 0);
		topLayout.addView(playImage, playParams);

    	Interpolator iInterpolator = new Interpolator() {
			public float getInterpolation(float input) {
				float ratio = 0.33333334F;
				if (input < ratio)
					return (float) Math.sin(input * 2.000000f * Math.PI);
				return (float) Math.sin((input + 1.000000f) / 2.000000f * Math.PI); 
			}
		};
        // The play button pulses forever with the same rise-and-fall curve as the section icons.
        // It peaks at 113% around its centre, after a 500 ms initial offset.
        ScaleAnimation anim = new ScaleAnimation(1.00f, 1.13f, 1.00f, 1.13f, playWidth/2, playHeight/2);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        anim.setStartOffset(500);
        anim.setInterpolator(iInterpolator);
        
        playImage.startAnimation(anim);
		playImage.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	// Both pulsing animations are cleared before the screen is redrawn, so nothing
	        	// keeps animating detached views.
	        	playImage.clearAnimation();
	        	m_flag.clearAnimation();
	        	loadSectionPages(1);
	        }
	    });
		
        int imageLeftMargin = width*65/768;
        int imageTopMargin = height*480/1280;
        
        int imageWidth = ImageService.getImageWidthOnBackground(
				this, R.drawable.purchase, R.drawable.basic_bg, m_displayService.getWidth());

        int settingsLeftMargin = width*385/768;
		ImageView settings = ImageService.addImageWithWidthToLayout(
				R.drawable.settings, imageWidth, topLayout,
    			settingsLeftMargin, imageTopMargin, 0, 0, -1, null);
		settings.setId(12);
		settings.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	playImage.clearAnimation();
	        	m_flag.clearAnimation();
				m_flurryLogger.logEvent("setting_click");
	        	loadSettingsPage();
	        }
	    });

		// The flag button starts with the current language's flag icon; updateMenue later swaps
		// its background for image("flag").
		Integer flagBackgrounfImage =  m_languageService.getCurrentLanguageFlagIcon();
        m_flag = ImageService.addImageWithWidthToLayout(
        		 flagBackgrounfImage, imageWidth, topLayout, imageLeftMargin, imageTopMargin, 0, 0, 
        		-1, null);
        m_flag.setId(13);
        m_flag.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_flurryLogger.logEvent("change_language_click");
	        	loadFlagsPopUp();
	        }
	    });

        final int pressAndHoldHeight2 = ImageService.getScalledHeight(this, R.drawable.press_and_hold_2, imageWidth*2);
 
		int shareButtonMargin = imageLeftMargin/2;

		// Share sits in the bottom-right corner, one half-margin in from the right and bottom
		// edges.
		int sharebuttonLeftMargin = width - imageWidth - shareButtonMargin;
        
		int shareButtonTopMargin = height - imageWidth - shareButtonMargin;

		ImageView shareButton = 
				ImageService.addImageWithWidthToLayout(
						R.drawable.share_btn, imageWidth, topLayout,
						sharebuttonLeftMargin, shareButtonTopMargin, 0, 0, -1, null);

		ImageService.addImageWithWidthToLayout(
						R.drawable.press_and_hold_2, imageWidth*2, topLayout, 
						Math.min(sharebuttonLeftMargin - (imageWidth*2 - imageWidth)/2, 
								 (width - imageWidth*2)), 
						shareButtonTopMargin - pressAndHoldHeight2 - pressAndHoldHeight2/6, 0, 0, -1, null)
				.setVisibility(View.INVISIBLE);

		// Rate-us sits to the left of share with a gap of playMargin, on the same row.
		int rateUsButtonLeftMargin = sharebuttonLeftMargin - imageWidth - playMargin;
        ImageView rateUsButton = ImageService.addImageWithWidthToLayout(R.drawable.rate_us_btn, 
				imageWidth, topLayout,
				rateUsButtonLeftMargin, shareButtonTopMargin, 0, 0, -1, null);
		
        ImageService.addImageWithWidthToLayout(
				R.drawable.press_and_hold_2, imageWidth*2, topLayout, 
				(rateUsButtonLeftMargin - (imageWidth*2 - imageWidth)/2), 
				shareButtonTopMargin - pressAndHoldHeight2 - pressAndHoldHeight2/6, 0, 0, -1, null)
        .setVisibility(View.INVISIBLE);
        
		rateUsButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				m_flurryLogger.logEvent("rate_us");
	        	ShowRateUs();
	        }
	    });
		
        shareButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				m_flurryLogger.logEvent("share", "button", "clicked");
	        	// A new share dialog is built on each tap.
	        	ShareAppDialog shareAppDialog = new ShareAppDialog(IQBrainTrainer.this);
				shareAppDialog.Show();
	        }
	    });
	}

	/**
	 * Shows the rating dialog. It cannot be dismissed by tapping outside, only with the exit
	 * button. Each showing is reported to the controller so it can decide when the dialog is due
	 * again.
	 */
	private void ShowRateUs() {
		
		final Dialog dialog = new Dialog(this);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.main_menu);

		int width = m_displayService.getWidth();
		
		// Dialog size from the screen width: at 768 pixels, 700 wide and 700*900/768 = 820 high.
		int popupWidth = width*700/768;
		int popupHeight = popupWidth*900/768;

		RelativeLayout rateDialogLayout = new RelativeLayout(this);
		rateDialogLayout.setLayoutDirection(ViewGroup.LAYOUT_DIRECTION_LTR);
		rateDialogLayout.setBackgroundResource(R.drawable.rate_pop_up);
		
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				popupWidth,
				popupHeight);

		// The yes button is placed by proportions of the popup image. For a 700-by-820 popup:
		// width 274, left margin (700-274)/2 = 213, top 820*661/900 = 602.
		int yesButtonWidth = popupWidth*301/768;
		int yesButtonLeftMargin = (popupWidth - yesButtonWidth)/2;
		int yesButtonTopMargin = popupHeight*661/900;
		 
		ImageService.addImageWithWidthToLayout(
				R.drawable.rate_yes, yesButtonWidth, rateDialogLayout,
				yesButtonLeftMargin, yesButtonTopMargin, 0, 0, -1,null)
        .setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				m_flurryLogger.logEvent("rate-yes");
	        	m_applicationController.showAppAtMarket(m_applicationController.getApkName());
	        }
	    });

	    int exitImageWidth = width*40/768;
        ImageService.addImageWithWidthToLayout(R.drawable.exit, exitImageWidth, rateDialogLayout, 0, 0, 0, 0, RelativeLayout.ALIGN_PARENT_RIGHT,null)
        .setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialog.dismiss();
	        }
	    }); 
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
        dialog.addContentView(rateDialogLayout, layoutParams);

		dialog.show();

		// Recorded after show(), so only a displayed dialog counts.
		m_applicationController.registerRateUsShow();
		rateDialogLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.flyin_from_top_with_overshoot));	
	}

	/**
	 * Pulses a view to the given scale factor around its own centre, using the same rise-and-fall
	 * curve, with repeatCount repeats after a delay in milliseconds.
	 */
	public void pump(final View view, float factor, long duration, long delay, int repeatCount){
		Interpolator iInterpolator = new Interpolator() {
			public float getInterpolation(float input) {
				float ratio = 0.33333334F;
				if (input < ratio)
					return (float) Math.sin(input * 2.000000f * Math.PI);
				return (float) Math.sin((input + 1.000000f) / 2.000000f * Math.PI); 
			}
		};
        final ScaleAnimation anim = new ScaleAnimation(1.00f, factor, 1.00f, factor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setInterpolator(iInterpolator);
    	anim.setRepeatCount(repeatCount);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
        	
			@Override
			public void run() {
				view.startAnimation(anim);
			}
        }, delay);	
	}
	
	/**
	 * Swaps two array slots in place; i equal to j leaves the array unchanged.
	 */
	public static final <T> void swap(T[] a, int i, int j) {
		T temp = a[i];
		a[i] = a[j];
		a[j] = temp;
	}

	/**
	 * Shows the language chooser: a grid of flag tiles, three per row, with the current language
	 * first and highlighted. Tapping a flag switches the language and refreshes images; a touch
	 * anywhere not taken by a flag closes the dialog.
	 */
	public void loadFlagsPopUp() {
		int width = m_displayService.getWidth();
		
		int flagsPopupWidth = width*650/768;
		int flagsPopupHeight;

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setContentView(R.layout.main_menu);

		RelativeLayout flagsDialogLayout = new RelativeLayout(this);
		flagsDialogLayout.setLayoutDirection(ViewGroup.LAYOUT_DIRECTION_LTR);
		
		flagsPopupHeight = ImageService.getScalledHeight(this, R.drawable.flags_pop_up, flagsPopupWidth);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				flagsPopupWidth,
				flagsPopupHeight);
		
		flagsDialogLayout.setBackgroundResource(R.drawable.flags_pop_up);

		RelativeLayout flagsLayout1 = new RelativeLayout(this);
		// Square flag area sized from the popup height; at a popup height of 950 it is 540 pixels.
		int flagViewWidth = flagsPopupHeight*540/950;
		RelativeLayout.LayoutParams flagsLayout1Params = new RelativeLayout.LayoutParams(flagViewWidth, flagViewWidth);
		flagsLayout1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flagsLayout1Params.setMargins(0, flagsPopupHeight*20/950, 0, 0);
		flagsDialogLayout.addView(flagsLayout1, flagsLayout1Params);

		// The current flag is swapped into slot 0 of this array, so index 0 is always the
		// highlighted tile below.
		Integer[] languageFlags = m_languageService.getFlags();
		final int currFlagIndex = m_languageService.getCurrentflagIndex();
		
		// put the current flag to be # 0
		swap(languageFlags, 0, currFlagIndex);

        int flagsPerLine = 3;
        // Row count is ceil(n/3), and the tile size divides the area by the larger of 3 and that
        // count, then takes 90%. With 8 flags and a 360-pixel area: 3 rows, 360/3 = 120, tile 108.
        int flagWidth = flagViewWidth/Math.max(flagsPerLine, ((int)Math.floor(languageFlags.length/3) + (languageFlags.length%3 > 0 ? 1 : 0)))*90/100;    

		Log.i("","flags # = " + languageFlags.length + ", linesNumber = " + ((int)Math.floor(languageFlags.length/3) + (languageFlags.length%3 > 0 ? 1 : 0))
				+ ", flagsPerLine = " + flagsPerLine + "; currFlagIndex = " + currFlagIndex);

		LinearLayout previousFlagsLine = null;
        // One pass per row, ceil(n/3) rows: 8 flags give 2 + 1 = 3.
        for (int j = 0; j < (int)Math.floor(languageFlags.length/3) + (languageFlags.length%3 > 0 ? 1 : 0); j++) {

			LinearLayout flagsLine = new LinearLayout(this);
			flagsLine.setId(j+100);
			int flagLineHeight = flagViewWidth/((int)Math.floor(languageFlags.length/3) + (languageFlags.length%3 > 0 ? 1 : 0));
			RelativeLayout.LayoutParams flagsLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, flagLineHeight);
			// Spreads the leftover width over four gaps around three tiles: (360 - 3*108)/4 = 9
			// pixels in the example.
			int flagsRightMargin = ((flagViewWidth - flagsPerLine*flagWidth)/(flagsPerLine+1));
			flagsLine.setPadding(0, 0, flagsRightMargin, 0);

			// Centres each tile vertically in its row: row height 360/3 = 120, so (120 - 108)/2 =
			// 6 pixels above and below.
			int flagsTopMargin = (flagLineHeight - flagWidth)/2;
	    	for (int i =0; i <flagsPerLine; ++i) {
				final int flagIndex = j*flagsPerLine + i;
				// The last row may hold fewer than three flags; the loop stops once every flag has
				// been placed.
				if ( flagIndex == languageFlags.length) {
	    			break;
	    		}
	    		Integer flagThumbId =  languageFlags[flagIndex];
	    		
				final RelativeLayout flagBG = new RelativeLayout(this);
				LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(flagWidth, flagWidth);
				bgParams.setMargins(flagsRightMargin, flagsTopMargin, 0, flagsTopMargin);
				
				final ImageView flag = new ImageView(this);
				flag.setImageResource(flagThumbId);
				
				// Slot 0 holds the current language after the swap, so it gets the highlight and
				// becomes m_currflagBG.
				if (flagIndex == 0) {
					flagBG.setBackgroundResource(R.drawable.selected_flag_bg);
					m_currflagBG = flagBG;
				}
			   
			    flag.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View view) {
			        	// Moves the highlight from the old tile to this one, switches the
			        	// language, refreshes the store badge on ad tiles, closes the dialog and
			        	// redraws the flag and title.
			        	m_currflagBG.setBackgroundResource(0);
			        	m_languageService.setCurrentflag(flagThumbId);
						flagBG.setBackgroundResource(R.drawable.selected_flag_bg);
						m_currflagBG = (RelativeLayout)flag.getParent();
						m_appAdsProvider.setPlayBadge(image("google_play_badge"));
						dialog.dismiss();
						updateMenue();
			        }
			    });
			    
			    // The flag image is inset by 5% of the tile on every side so the highlight
			    // background shows around it.
			    int flagMarginForRect = (flagWidth*5/100);
			    int iconDimention = flagWidth - flagMarginForRect*2;
				RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconDimention, iconDimention);
				iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				flagBG.addView(flag, iconLayoutParams);

	    		flagsLine.addView(flagBG, bgParams);
    	
				Log.i("","add flag # "  + i + " to line # " + j);

    		}
	    	if (null != previousFlagsLine) {
	    		// Every row after the first is placed BELOW the previous one through its ID (100 +
	    		// row).
	    		flagsLineParams.addRule(RelativeLayout.BELOW,previousFlagsLine.getId());
	    	}
	    	flagsLineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    	flagsLayout1.addView(flagsLine, flagsLineParams);
	    	previousFlagsLine = flagsLine;
	    	
		}	   
        
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
        dialog.addContentView(flagsDialogLayout, layoutParams);
        
		// Touches that no flag consumes close the dialog and are logged as an ignored popup.
		flagsDialogLayout.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View view, MotionEvent event)
			{
				dialog.dismiss();
				m_flurryLogger.logEvent("ignored_flags_popup");
				return true;
			}
		});
		
     	flagsDialogLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.grow_from_center_with_bounce));
        dialog.show();
	}

	/**
	 * Draws the settings screen: the language-dependent button panel, three toggles for music,
	 * sound and question timer, and a back button that returns to the menu without ad checks.
	 */
	protected void loadSettingsPage() {
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.main_layout);
		MemoryManagement.unbindDrawables(topLayout);
		topLayout.setBackgroundResource(R.drawable.settings_bg);
		
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
        
		int leftMargin = width*280/768;
		int topMargin = height*340/1280; 

		// The panel is 90% of its image width as scaled against the settings background.
		int buttonsBgWidth = ImageService.getImageWidthOnBackground(
					this, image("settings_bg_button"), R.drawable.settings_bg, width)*9/10;
			
		ImageService.addImageWithWidthToLayout(
					image("settings_bg_button"), buttonsBgWidth, topLayout, 
					leftMargin, topMargin, 0, 0, -1,null);


		addMusicSetting(topLayout);

		addSoundSetting(topLayout);
		
		addTimerSetting(topLayout);
		
		int sideMargin = m_displayService.getRegularSideMargin();
        
        int imageWidth = ImageService.getImageWidthOnBackground(
        		this, R.drawable.back, R.drawable.settings_bg, width) * 7/10;
        
		ImageService.addImageWithWidthToLayout(R.drawable.back, imageWidth, topLayout, 
			sideMargin, sideMargin, 0, 0, RelativeLayout.ALIGN_PARENT_TOP, null)
        .setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	loadMainMenu(false);
	        }
	    });
	}

	/**
	 * Timer toggle. Each tap flips the controller's question-timer setting and logs which way it
	 * went, then reads the setting back to pick the on or off image.
	 */
	private void addTimerSetting(RelativeLayout topLayout) {
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
		int timerWidth = ImageService.getImageWidthOnBackground(
				this, R.drawable.timer_on, R.drawable.settings_bg, width);

		int topMargin = height*815/1280;

		int leftMargin = width*590/768;

		ImageView timer = ImageService.addImageWithWidthToLayout(
				m_applicationController.isQuestionTimerEnabled() ? R.drawable.timer_on : R.drawable.timer_off, 
				timerWidth, topLayout, leftMargin, topMargin, 0, 0, -1, null);
				
		timer.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	revertTimerSetting();
	        	v.setBackgroundResource(
	        			m_applicationController.isQuestionTimerEnabled() ? R.drawable.timer_on : R.drawable.timer_off);
	        }

	    	private void revertTimerSetting() {
	    		if (m_applicationController.isQuestionTimerEnabled())
				{
					m_flurryLogger.logEvent("turned_timer_off");
					m_applicationController.turnQuestionTimer(
							false);
				}
				else {
					m_flurryLogger.logEvent("turned_timer_on");
					m_applicationController.turnQuestionTimer(
							true);
				}
			}
	    });
	}

	/**
	 * Sound toggle. It works through CExamAudioPlayer's static sound switch rather than the
	 * controller, flipping it and then showing the image for the new state.
	 */
	private void addSoundSetting(RelativeLayout topLayout) {
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
		int soundWidth = ImageService.getImageWidthOnBackground(
				this, R.drawable.sound_on, R.drawable.settings_bg, width);

		int topMargin = height*790/1280;

		int leftMargin = width*400/768;

		ImageView sound = ImageService.addImageWithWidthToLayout(
				CExamAudioPlayer.isSoundOn() ? R.drawable.sound_on : R.drawable.sound_off, 
				soundWidth, topLayout, leftMargin, topMargin, 0, 0, -1, null);
				
		sound.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	revertSoundSetting();
	        	v.setBackgroundResource(
						CExamAudioPlayer.isSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);
	        }

	    	private void revertSoundSetting() {
				if (CExamAudioPlayer.isSoundOn())
				{
					CExamAudioPlayer.turnSoundOff();
				}
				else {
					CExamAudioPlayer.turnSoundOn();
				}
			}
	    });
	}

	/**
	 * Music toggle. Each tap flips the controller's music setting and logs the change; turning it
	 * on restarts music at once through turnMusicOn(true). The image is then chosen from the new
	 * state.
	 */
	private void addMusicSetting(RelativeLayout topLayout) {
		int width = m_displayService.getWidth();
		int height = m_displayService.getHeight();
		int musicWidth = ImageService.getImageWidthOnBackground(
				this, R.drawable.music_on, R.drawable.settings_bg, width);

		int topMargin = height*825/1280;

		int leftMargin = width*80/768;

		ImageView music = ImageService.addImageWithWidthToLayout(
				m_applicationController.isMusicEnabled() ? R.drawable.music_on : R.drawable.music_off,
				musicWidth, topLayout, leftMargin, topMargin, 0, 0, -1, null);
				
		music.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	m_examAudioPlayer.playSimpleClickSound();
	        	revertMusicSetting();
	        	v.setBackgroundResource(
	        			m_applicationController.isMusicEnabled() ? R.drawable.music_on : R.drawable.music_off);
	        }

	    	private void revertMusicSetting() {
				if (m_applicationController.isMusicEnabled())
				{
					m_flurryLogger.logEvent("turned_music_off");
					m_applicationController.turnMusicOff();
				}
				else {
					m_flurryLogger.logEvent("turned_music_on");
					m_applicationController.turnMusicOn(true);
				}
			}
	    });
		
	}
}
