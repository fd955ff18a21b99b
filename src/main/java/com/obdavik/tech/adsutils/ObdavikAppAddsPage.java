/*
 * Builds and shows two kinds of in-app promotion dialogs: a grid of app tiles and a single-app
 * pop-up, each opening a store page when tapped. The constructor reads the display size once and
 * fills m_appAds with AppAd entries that pair a name, a drawable and a package string. Load
 * reorders that list in place, takes its first rows×columns entries and stacks them as
 * LinearLayout rows inside a RelativeLayout sized by the private Get* helpers. ShowPopUpAd instead
 * fills the frame with one AppAd's image, plus an exit button and a store badge. Both paths log
 * the tapped app's name through AnalyticsLogger, then call setAppAdShow and showAppAtMarket on
 * ObdavikAdsServices with its package string.
 */
package com.obdavik.tech.adsutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdavik.tech.forqanserviceslib.R;
import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.ViewService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ObdavikAppAddsPage
{
	/**
	 * Receives each tapped package string in both click handlers, first through setAppAdShow and
	 * then through showAppAtMarket.
	 */
	private ObdavikAdsServices	m_services;
	/**
	 * Caller-supplied orientation flag, not measured from the display; it picks the background
	 * drawable, the grid shape and which display side each size helper scales from.
	 */
	private boolean m_isPortrait;
		
	/**
	 * Package identifiers for promoted apps; those used in the constructor become AppAd entries
	 * whose string is handed to the services when the tile is tapped.
	 */
	public final static String	MBT="com.obdavik.tech.memory"; 
	public final static String	CANDIES_MEMORY="com.obdavik.tech.CandiesMemory"; 
	public final static String	DINO_MEMORY="com.obdavik.tech.DinoMemory"; 
	public final static String	FRUITS_MEMORY="com.obdavik.tech.FruitsMemory"; 
	public final static String	SPEED_MEMORY="com.obdavik.tech.SpeedCarsMemory";
	public final static String	ANIMALS_MEMORY="air.com.obdavik.tech.AnimalsMemory"; 
	public final static String	MATH_MEMORY="com.obdavik.tech.math_memory"; 
	public final static String	SPACE_MEMORY="com.obdavik.tech.SpaceMemory"; 
	public final static String	FOOTBALL_MEMORY="com.obdavik.tech.FootballMemory";
	public final static String	SEA_MEMORY="com.obdavik.tech.SeaMemory";
	
	public final static String	DOLLS_COLORING="com.obdavik.tech.DollsColoring";
	public final static String	KIDS_COLORING2="com.obdavik.tech.KidsColoring2";
	public final static String	PRINCESS_COLORING="com.obdavik.tech.PrincessColoring";
	public final static String	PRINCESS_COLORING2="com.obdavik.tech.PrincessColoring2";
	public final static String	DINO_COLORING="com.obdavik.tech.DinoColoring"; 
	public final static String	CARS_COLORING="com.obdavik.tech.CarsColoring";
	public final static String	ANIMALS_COLORING="com.obdavik.tech.AnimalsColoring";
	public final static String	ZOO_COLORING="com.obdavik.tech.ZooAnimalsColoring"; 
	public final static String	KIDS_COLORING="com.obdavik.tech.KidsColoring";
	public final static String	BEAUTY_COLORING="com.obdavik.tech.BeautyColoring";
	public final static String	FASHION_COLORING="com.obdavik.tech.FashionColoring";
	public final static String	DRESS_UP_COLORING="com.obdavik.tech.DressupColoring";
	public final static String	MANDALA="com.obdavik.tech.MandalaColoring"; 
	public final static String	PIXEL_ART_PIXEL_COLOR="com.pixelart.tech.PixelColoring";
	public final static String	PIXEL_COLORING="com.obdavik.tech.PixelColoring";
	public final static String	UNICORN_COLORING="com.obdavik.tech.UnicornColoring"; 
	public final static String	SUPPERHERO_COLOR="com.obdavik.tech.SuperherosColoring";
	
	public final static String	BABY_PUZZLES="obdavik.tech.babypuzzles.ads"; 
	public final static String	BABY_PUZZLES_CARS="obdavik.tech.babypuzzles_cars.ads"; 
	public final static String	BABY_PUZZLES_DINO="obdavik.tech.babypuzzles_dinosaurs.ads"; 
	public final static String	BABY_PUZZLES_FRUITS="obdavik.tech.babypuzzles_fruits.ads"; 
	public final static String	BABY_PUZZLES_TOOLS="obdavik.tech.babypuzzles_tools.ads"; 
	public final static String	BABY_PUZZLES_ANIMALS="obdavik.tech.babypuzzles_animals.ads"; 
	public final static String	BABY_PUZZLES_PRINCESS="obdavik.tech.babypuzzles_princess.ads"; 
	public final static String	BABY_PUZZLES_EDUCATION="obdavik.tech.babypuzzles_edu.ads"; 
	
	public final static String	BACK_SCHOOL_MEMORY="com.obdavik.tech.BackToSchoolMemory"; 
	
	public final static String	PUZZLES99="com.obdavik.tech.A99puzzles"; 
	public final static String	PUZZLES99_FREE="com.obdavik.tech.A99puzzles.free"; 
	public final static String	PUZZLES1="air.com.obdavik.tech.puzzles.free";
	public final static String	OWISS_PRE_PUZZLES="com.obdavik.tech.OwisPuzzles";
	public final static String	PRINCESS_PUZZLES="com.obdavik.tech.PrincessPuzzles"; 
	public final static String	PRINCESS_PUZZLES_FREE="com.obdavik.tech.PrincessPuzzles.free"; 
	public final static String	PRINCESS_PRE_PUZZLES="air.com.obdavik.tech.princesspreschoolpuzzles"; 
	public final static String	ANIMALS_PUZZLES="com.obdavik.tech.AnimalsJigsawPuzzles"; 
	public final static String	AEP_ANIMALS="com.obdavik.tech.AnimalsPuzzles"; 
	public final static String	AEP_EDUCATION="com.obdavik.tech.EducationalPuzzles"; 
	public final static String	ADULTS_PUZZLES="com.obdavik.tech.AmazingWorldPuzzles";
	public final static String	CARS_PUZZLES="com.obdavik.tech.CarsPuzzles"; 
	public final static String	DINO_PUZZLES="com.obdavik.tech.DinoPuzzles"; 
	public final static String	DINO_PUZZLES_2="com.obdavik.tech.Dino2Puzzles"; 
	public final static String	KIDS_PUZZLES="com.obdavik.tech.KidsPuzzles";
	
	public final static String	ILEARN_COLORS="com.obdavik.tech.iLearnColorsLite";
	public final static String	ILEARN_SHAPES="com.obdavik.tech.iLearnShapes";
	public final static String	ILEARN_DOTS_FREE="com.obdavik.tech.iLearnConnectDots.free";
	public final static String	ILEARN_NUMBERS="com.obdavik.tech.iLearnNumbers";
	public final static String	ILEARN_LETTERS="com.obdavik.tech.iLearnLetters";
	
	public final static String	FOXI_COLOR_PRINCESS1="com.foxi.studios.PrincessColoring";
	public final static String	FOXI_COLOR_BEAUTY1="com.foxi.studios.BeautyColoring";
	public final static String	FOXI_COLOR_DINO1="com.foxi.studios.DinoColoring";
	public final static String	FOXI_COLOR_ANIMAL_CARS="com.foxi.studios.AnimalsColoring";
	public final static String	FOXI_COLOR_ANIMALS1="com.foxi.studios.AnimalsColoring1";
	public final static String	FOXI_COLOR_CARS1="com.foxi.studios.CarsColoring";
	public final static String	FOXI_COLOR_UNICORN="com.foxi.studios.UnicornColoring";
	
	public final static String	FOXI_JIGSAW_PRINCESS1="com.foxi.studios.PrincessJigsawPuzzles";
	public final static String	FOXI_JIGSAW_DINO1="com.foxi.studios.DinoJigsawPuzzles";
	public final static String	FOXI_JIGSAW_ANIMALS1="com.foxi.studios.AnimalsJigsawPuzzles";
	
	public final static String	FOXI_MEMORY_DINO="com.foxi.studios.DinoMemory";
	public final static String	FOXI_MEMORY_PRINCESS="com.foxi.studios.PrincessMemory";
	
	public final static String	FOXI_KIDS_LAND="com.foxi.studios.KidsLand";
	public final static String	FOXI_PRE_1="com.foxi.studios.PreSchool1";
	public final static String	FOXI_PRE_2="com.foxi.studios.PreSchool2";
	public final static String	FOXI_PRE_3="com.foxi.studios.PreSchool3";
	public final static String	FOXI_OWES="com.foxi.studios.OwisEducation";
	
	public final static String	CARS_SLIDES="com.obdavik.tech.CarsSlidePuzzles";
	public final static String	KIDS_SLIDES="com.obdavik.tech.KidsSlidePuzzles";
	public final static String	ANIMALS_SLIDE="com.obdavik.tech.AnimalsSlidePuzzles";
	public final static String	PRINCESS_SLIDES="com.obdavik.tech.PrincessSlidePuzzles";
	public final static String	DINOSAURS_SLIDES="com.obdavik.tech.DinoSlidePuzzles";
	public final static String	PRE1="obdavik.tech.families1";
	public final static String	PRE2="obdavik.tech.families2";
	public final static String	PRE3="com.obdavik.tech.families3";
	public final static String	PRE1_ADS="com.obdavik.tech.families1.ads";
	public final static String	PRE2_ADS="com.obdavik.tech.families2.ads";
	public final static String	PRE3_ADS="com.obdavik.tech.families3.ads";
	public final static String	MEMORY_CARS="com.obdavik.tech.CarsMemory";
	public final static String	ZIGZAG="com.obdavik.tech.ZigZag";

	public final static String	FIREMAN="com.obdavik.tech.Fireman";
	public final static String	CAVE1="com.obdavik.tech.CaveMan1";
	public final static String	CAVE2="com.obdavik.tech.CaveMan2";
	public final static String	CAVE3="com.obdavik.tech.CaveMan3";

	public final static String	PRINCESS_MEMORY="com.obdavik.tech.PrincessMemory"; 
	public final static String	SUPER_MATH="com.obdavik.tech.KidsSuperMath"; 
	public final static String	KIDDO="com.obdavik.tech.Kiddo"; 
	public final static String	KIDSUNI="obdavik.tech.iq_brain_trainer"; 
	public final static String	KIDSUNI_ADS="obdavik.tech.iq_brain_trainer_ads"; 
	public final static String	KIDSUNI_SEC="obdavik.tech.iq_brain_trainer_sec"; 
	public final static String	KIDSBRAIN="brilliant.sari";
	public final static String	JOBS="com.obdavik.tech.Jobs"; 
	public final static String	OWESS_EDU="com.obdavik.tech.OwisEducation";
	public final static String	OWESS_ANIMALS="com.obdavik.tech.OwisAnimals";
	public final static String	OWISS_ADS="com.obdavik.tech.OwisPuzzles.free";
	public final static String	MATH_SCHOOL="com.obdavik.tech.mathschool";
	public final static String	BALLOONS="com.obdavik.tech.BalloonPop";
	public final static String	ANIMALS_SOUNDS="com.obdavik.tech.AnimalsSounds";
	public final static String	BASIC_SKILLS="com.obdavik.tech.BasicSkills";
	
	public final static String	PIZZA_MANIA="com.obdavik.tech.PizzaMania";
	public final static String	CARS_RACE="com.obdavik.tech.CarRace";
	public final static String	ANIMALS_RACE="com.obdavik.tech.AnimalsCarRace";
	
	public final static String	CAR_CARE="com.obdavik.tech.car.care";
	public final static String	KIDEO_TOWN="com.obdavik.tech.kideo.town.learn.professions";
	public final static String	LITTLE_PET="com.obdavik.tech.doctor.animal";
	public final static String	KIDS_DENTIST="com.obdavik.tech.KidsDentist";
	public final static String	SHADOWPRO="obdavik.tech.shadow.full";
	public final static String	KDG="obdavik.tech.shadow";
	public final static String	KDG_ADS="obdavik.tech.shadow.ads";
		
	
	
	
	/**
	 * Activity given to the constructor; here it is only used to measure the title image in
	 * GetIconsPageTitleHeight, while Load and ShowPopUpAd build views from the context they
	 * receive.
	 */
	Activity		    m_context;
	/**
	 * Display size is read once in the constructor and every layout size below is scaled from it,
	 * so an existing instance does not see a later size change.
	 */
	private int m_displayWidth;
	private int m_displayHeight;
	
	private AnalyticsLogger m_analyticsLogger;
	
	/**
	 * Candidate ads; Load shuffles and sorts this list in place and reshuffles its front through a
	 * subList view, so each call starts from the order the previous call left.
	 */
	ArrayList<AppAd> m_appAds;
	
	/**
	 * Measures the display and builds the full ad list; no view is created until Load or
	 * ShowPopUpAd is called.
	 */
	public ObdavikAppAddsPage(Activity context,boolean isPortrait)
	{
		m_isPortrait = isPortrait;
		m_context = context;
	
		m_services = new ObdavikAdsServices(context);

		m_analyticsLogger = new AnalyticsLogger(context);
	
		m_appAds = new ArrayList<AppAd>();
				
		DisplayService service = new DisplayService(context);
		m_displayWidth = service.getWidth();
		m_displayHeight = service.getHeight();		
		
		// Each entry is an analytics name, the drawable used as its tile or pop-up image, and the
		// package string passed on click. The list gets 36 entries, more than the largest grid of
		// 18 tiles that Load slices from its front.
		m_appAds.add(new AppAd("kbt",R.drawable.kbt_ad,KIDSBRAIN,context));
		// The kdu, owiss and pre1 to pre3 entries take their package strings from the public
		// getters below instead of the constants directly.
		m_appAds.add(new AppAd("kdu",R.drawable.kdu_ad,GetUniAd(),context));
		m_appAds.add(new AppAd("jobs",R.drawable.jobs_ad,JOBS,context));
		m_appAds.add(new AppAd("owiss",R.drawable.owiss_ad,GetOwisAd(),context));
		m_appAds.add(new AppAd("kdg", R.drawable.kdg_ad, KDG, context));
		m_appAds.add(new AppAd("pre1", R.drawable.psad1_ad, GetPre1Ad(), context));
		m_appAds.add(new AppAd("pre2", R.drawable.psad2_ad, GetPre2Ad(), context));
		m_appAds.add(new AppAd("pre3", R.drawable.psad3_ad, GetPre3Ad(), context));
		m_appAds.add(new AppAd("dino_puz",R.drawable.dino_puzzles_ad,DINO_PUZZLES,context));
		m_appAds.add(new AppAd("pre_puz",R.drawable.pre_school_puzzles_ad,PUZZLES1,context));

		m_appAds.add(new AppAd("math_school", R.drawable.math_school_ad, MATH_SCHOOL, context));
		m_appAds.add(new AppAd("cars_mem",R.drawable.cars_memory_ad,MEMORY_CARS,context));
		m_appAds.add(new AppAd("dino_mem", R.drawable.memory_dino_ad, DINO_MEMORY, context));
		m_appAds.add(new AppAd("princess_mem", R.drawable.memory_princess_ad, PRINCESS_MEMORY, context));
		m_appAds.add(new AppAd("princess_coloring",R.drawable.princess_color,PRINCESS_COLORING,context));
		m_appAds.add(new AppAd("dino_coloring",R.drawable.dino_colors,DINO_COLORING,context));
		m_appAds.add(new AppAd("cars_coloring",R.drawable.cars_color,CARS_COLORING,context));
		m_appAds.add(new AppAd("animals_coloring",R.drawable.animals_color,ANIMALS_COLORING,context));
		m_appAds.add(new AppAd("zoo_coloring",R.drawable.zoo_color_ad,ZOO_COLORING,context));
		m_appAds.add(new AppAd("beauty_coloring",R.drawable.coloring_beauty_ad,BEAUTY_COLORING,context));
		m_appAds.add(new AppAd("fashion_coloring",R.drawable.fashion_color_ad,FASHION_COLORING,context));
		
		m_appAds.add(new AppAd("animals_puzzles",R.drawable.animal_jigsaw_ad,ANIMALS_PUZZLES,context));
		m_appAds.add(new AppAd("ilearn_colors",R.drawable.ilearn_colors_ad,ILEARN_COLORS,context));
		m_appAds.add(new AppAd("baby_puzzles",R.drawable.fun_baby_ad,BABY_PUZZLES,context));
		m_appAds.add(new AppAd("baby_education",R.drawable.baby_edu_ad,BABY_PUZZLES_EDUCATION,context));
		m_appAds.add(new AppAd("superhero_color",R.drawable.superhero_color_ad, SUPPERHERO_COLOR,context));
		
		m_appAds.add(new AppAd("car_race",R.drawable.car_race_ad,CARS_RACE,context));
		m_appAds.add(new AppAd("animals_race",R.drawable.animals_race_ad,ANIMALS_RACE,context));
		
		m_appAds.add(new AppAd("pixel_kids",R.drawable.pixel_kids,PIXEL_COLORING,context));
		m_appAds.add(new AppAd("kids_dentist",R.drawable.kids_dentist_ad,KIDS_DENTIST,context));
		m_appAds.add(new AppAd("dress_coloring",R.drawable.dress_up_coloring_ad,DRESS_UP_COLORING,context));
		m_appAds.add(new AppAd("pizza_mania",R.drawable.pizza_ad, PIZZA_MANIA,context));	
		m_appAds.add(new AppAd("little_pet",R.drawable.little_pet_ad, LITTLE_PET,context));	
		m_appAds.add(new AppAd("kideo_town",R.drawable.kideo_town_ad, KIDEO_TOWN,context));	
		m_appAds.add(new AppAd("fireman",R.drawable.fireman_ad, FIREMAN,context));	
		m_appAds.add(new AppAd("car_care",R.drawable.car_care_ad, CAR_CARE,context));	
	}
	
	/**
	 * Shows one ad in a dialog whose whole background is the ad's drawable. An exit button sits at
	 * the top right and a store badge at the bottom left. A tap elsewhere on the image logs a
	 * "PopUp" event and opens the app's store page. The layoutId content is set first, and the
	 * image layout is added over it with addContentView.
	 */
	public void ShowPopUpAd(int layoutId,final AppAd appAd)
	{
		final Dialog dialog = new Dialog(appAd.m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);

		// Width is 650/768 of the display width, and height keeps a 600:900 ratio to it; e.g.
		// width 1080 gives 914 and then 1371. The height is then clamped to the display height,
		// which flattens the ratio on short screens.
		int popUpWidth = m_displayWidth*650/768;
		int popUpHeight = popUpWidth*900/600;
		popUpHeight = Math.min(popUpHeight, m_displayHeight);
		
		RelativeLayout layout = new RelativeLayout(appAd.m_context);
		layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(popUpWidth,popUpHeight);
		
		layout.setBackgroundResource(appAd.m_appAdIcon);

		int exitWidth = GetIconsPageExitWidth();
		
		// The exit image is right-aligned at the top and its listener only dismisses the dialog.
		ImageService.addImageWithWidthToLayout(R.drawable.exit,exitWidth, layout, 0, 0, 0, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		// A tap anywhere on the image outside the exit button counts as choosing the app.
		layout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				m_analyticsLogger.logEvent("PopUp", "app", appAd.m_appName);
				m_services.setAppAdShow(appAd.m_appPackageName);
				m_services.showAppAtMarket(appAd.m_appPackageName);
			}
		});
		
		// The badge is 30% of the display width, not of the pop-up. Its height follows the
		// drawable's aspect, so a top offset of popUpHeight minus badge height puts its bottom
		// edge on the pop-up's bottom. Its left margin is 1/40 of the pop-up width.
		int playBadgeWidth = 30*m_displayWidth/100;
		int playBadgeHeight = ImageService.getScalledHeight(appAd.m_context,R.drawable.google_play_badge, playBadgeWidth);
		int margin = popUpWidth/40;
				
		ImageService.addImageWithWidthToLayout(R.drawable.google_play_badge,playBadgeWidth, layout, margin, popUpHeight-playBadgeHeight, 0, 0, -1, null);
		
    	// Dims the activity behind and clears the window background, so only the ad image and its
    	// fly-in animation show.
    	Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.addContentView(layout,lp);
        ViewService.SafeShow(dialog);
        layout.startAnimation(AnimationUtils.loadAnimation(appAd.m_context, R.anim.flyin_from_top_with_overshoot));
	}
	
	
	/**
	 * Builds and shows the grid dialog of ad tiles. Both shuffles are seeded from one nanoTime
	 * value, and every reorder works on m_appAds itself, so the tile order persists across calls.
	 */
	public void Load(int layoutId,final Context context)
	{
	
		long seed = System.nanoTime();  
		
		// Shuffling before the stable Collections.sort randomizes the order among ads that AppAd's
		// ordering ranks equal. The ranking still decides which ads reach the front and get shown.
		Collections.shuffle(m_appAds, new Random(seed)); 
		
		Collections.sort(m_appAds);

		for( int i = 0 ; i < m_appAds.size();i++)
		{
			// Logs the sorted order under an empty tag, one line per ad.
			Log.i("", "m_appAds["+i+"] = "+m_appAds.get(i).m_appName);
		}
		
		int iconsPageWidth = GetIconsPageWidth();
		int iconsPageHeight = GetIconsPageHeight();
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Unlike the pop-up, this dialog also closes on a touch outside it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layoutId);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconsPageWidth,iconsPageHeight);
		
		layout.setBackgroundResource(GetIconsPageBG());
		
		int iconsPageTitleWidth = GetIconsPageTitleWidth();
		// Centers the title horizontally; e.g. portrait 768 wide gives page 722 and title 444, so
		// the margin is (722-444)/2 = 139.
		int iconsPageTitleMarginX = (iconsPageWidth-iconsPageTitleWidth)/2;
		int iconsPageTitleMarginTopBottom = GetIconsPageTitleTopMargin();

		ImageService.addImageWithWidthToLayout(R.drawable.all_apps_pop_up_title,iconsPageTitleWidth, layout, iconsPageTitleMarginX, iconsPageTitleMarginTopBottom, 0, 0, -1, null);

		int exitWidth = GetIconsPageExitWidth();
		
		// The exit button is right-aligned, with top and right margins equal to the title's top
		// margin.
		ImageService.addImageWithWidthToLayout(R.drawable.exit,exitWidth, layout, 0, iconsPageTitleMarginTopBottom, iconsPageTitleMarginTopBottom, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		// The icons area starts below the title, leaving room for the title image and its margins.
		int iconsAreaTopMargin = GetIconsAreaTopMargin(iconsPageHeight);
		
		RelativeLayout iconsAreaLayout = new RelativeLayout(context);
		
		// The icons area spans the page width and all the height left below the title.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
 			iconsPageWidth,
 			iconsPageHeight-iconsAreaTopMargin);
		
		rlp.setMargins(0, iconsAreaTopMargin, 0, 0);
		
		layout.addView(iconsAreaLayout,rlp);
		
		int maxAppIconsPerLine = GetAppIconsPerLine();
		
		int maxLines = GetAppIconsLines();
		
		// Icons use 96% of the page width and 95% of the area height. Each tile is square and
		// takes the tighter of column width and row height; e.g. area width 693 over 3 columns
		// gives 231, but a smaller row height wins and the spare width becomes margin.
		int areaWidth = iconsPageWidth*96/100;
		int areaHeight = (iconsPageHeight-iconsAreaTopMargin)*95/100;
		
		int maxIconFitWidth = areaWidth/maxAppIconsPerLine;
		int maxIconFitHeight = areaHeight/maxLines;
		
		int maxIconWidth = Math.min(maxIconFitWidth, maxIconFitHeight);
		
		// subList is a view over m_appAds, so m_appAds must hold at least rows×columns ads or an
		// IndexOutOfBoundsException is thrown. Shuffling this view reorders the front of m_appAds
		// itself.
		List<AppAd> ads = m_appAds.subList(0, maxAppIconsPerLine*maxLines);
		
		Collections.shuffle(ads, new Random(seed));
		
		LinearLayout lastLayout = null;

		for(int i = 0 ; i < maxLines;i++)
		{
			LinearLayout ll = new LinearLayout(context);
			// Ids from 100 upward name the rows, so the next row can be placed BELOW this one
			// through lastLayout.getId().
			ll.setId(i+100);  
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					maxIconFitHeight);
			
			// Splits the spare width into columns+1 equal gaps. Each icon takes one gap as its
			// left margin, and the row's right padding adds the last. E.g. area 693 with three
			// 200-wide icons gives (693-600)/4 = 23.
			int iconMargin = (areaWidth-(maxAppIconsPerLine*maxIconWidth))/(maxAppIconsPerLine+1);
			ll.setPadding(0, 0, iconMargin, 0);
			
			// Splits the row height left over by the square tile equally above and below,
			// centering it vertically.
			int iconMarginTopBottom = (maxIconFitHeight-maxIconWidth)/2;
			
			for(int j = 0; j < maxAppIconsPerLine;j++) 
			{
				// Row-major index into the chosen subset: row i, column j.
				final AppAd appAd = ads.get((i*maxAppIconsPerLine)+j);
				Integer iconId = appAd.m_appAdIcon;
				
				RelativeLayout framelayout = new RelativeLayout(context);
			
				LinearLayout.LayoutParams llLinearParams = new LinearLayout.LayoutParams(
						maxIconWidth,
						maxIconWidth);
				
				llLinearParams.setMargins(iconMargin, iconMarginTopBottom, 0, iconMarginTopBottom);
				
				final ImageView view = new ImageView(context);
				view.setImageResource(iconId);

				view.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						// Same click path as the pop-up, but logged under "AdsPage" so the two
						// entry points can be told apart.
						m_analyticsLogger.logEvent("AdsPage", "app", appAd.m_appName);
						m_services.setAppAdShow(appAd.m_appPackageName);
						m_services.showAppAtMarket(appAd.m_appPackageName);
					}
				});
				
				// Insets the image by 4% of the tile on every side and centers it in its frame;
				// e.g. tile 200 gives inset 8 and an image 184 square.
				int iconMarginInLayout = maxIconWidth*4/100;
				
				RelativeLayout.LayoutParams llFrameParams = new RelativeLayout.LayoutParams(
						maxIconWidth-(iconMarginInLayout*2),maxIconWidth-(iconMarginInLayout*2)
						);
				llFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				framelayout.addView(view,llFrameParams);
				
				ll.addView(framelayout,llLinearParams);
			}
			
			// The first row has no BELOW rule, so it sits at the top of the icons area; every row
			// is centered horizontally.
			if (lastLayout!=null)
			{
				llp.addRule(RelativeLayout.BELOW,lastLayout.getId());
			}
			llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iconsAreaLayout.addView(ll,llp);
			
			lastLayout = ll;
			
		}
		
    	Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		// Adds the built layout over the layoutId content at the computed page size, then shows
		// the dialog and starts the grow animation.
		dialog.addContentView(layout,lp);
        ViewService.SafeShow(dialog);
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.grow_from_center_with_bounce));
	}

	/**
	 * Height reserved above the icons: the title image height plus the title's top margin counted
	 * twice, once above it and once below.
	 */
	private int GetIconsAreaTopMargin(int iconsPageHeight)
	{
		return GetIconsPageTitleHeight()+(GetIconsPageTitleTopMargin()*2);
	}

	/**
	 * 1% of the display height by integer division; e.g. 1280 gives 12.
	 */
	private int GetIconsPageTitleTopMargin()
	{
		return (1*m_displayHeight)/100;
	}

	private int GetIconsPageBG()
	{
		return m_isPortrait ? R.drawable.all_apps_pop_up_bg : R.drawable.all_apps_pop_up_bg_landscape ;
	}

	/**
	 * Compares the long side to the short side by integer division, so the ratio is truncated.
	 * Portrait 1080×2160 gives 2 and counts, while 1080×2159 gives 1 and does not. If the flag
	 * disagrees with the real orientation, the quotient is 0 and the result is false.
	 */
	private boolean Is2XScreen()
	{
		if (m_isPortrait)
		{
			return m_displayHeight/m_displayWidth < 2 ? false : true;
		}
		else
		{
			return m_displayWidth/m_displayHeight < 2 ? false : true;
		}
	}

	/**
	 * Rows: on 2X screens, 6 in portrait and 3 in landscape; otherwise 5 and 3.
	 */
	private int GetAppIconsLines()
	{
		return Is2XScreen() ? m_isPortrait ? 6 : 3 : m_isPortrait ? 5 : 3;
	}

	/**
	 * Columns: 3 in portrait either way; in landscape, 6 on 2X screens and 5 otherwise. With
	 * GetAppIconsLines this gives grids of 18 tiles on 2X screens and 15 elsewhere.
	 */
	private int GetAppIconsPerLine()
	{
		return Is2XScreen() ? m_isPortrait ? 3 : 6 : m_isPortrait ? 3 : 5;
	}

	/**
	 * 63 units of a 768 reference, taken from width in portrait and from height in landscape; e.g.
	 * 1080 gives 88.
	 */
	private int GetIconsPageExitWidth()
	{
		if (m_isPortrait)
		{
			return 63 *m_displayWidth/768;
		}
		else
		{
			return 63 *m_displayHeight/768;
		}
	}

	/**
	 * Title height follows the drawable's aspect ratio at the width GetIconsPageTitleWidth
	 * returns, measured with the stored activity.
	 */
	private int GetIconsPageTitleHeight()
	{
		int width = GetIconsPageTitleWidth();
		
		return ImageService.getScalledHeight(m_context,R.drawable.all_apps_pop_up_title, width);
	}

	/**
	 * 444 units of a 768-wide portrait or 1280-wide landscape reference; e.g. landscape width 1920
	 * gives 666.
	 */
	private int GetIconsPageTitleWidth()
	{
		if (m_isPortrait)
		{
			return 444 *m_displayWidth/768;
		}
		else
		{
			return 444 *m_displayWidth/1280;
		}
	}

	/**
	 * 1203/1280 of the display height in portrait and 722/768 in landscape. With
	 * GetIconsPageWidth, the page is a 722×1203 reference rectangle turned to match the
	 * orientation. E.g. portrait height 2160 gives 2030.
	 */
	private int GetIconsPageHeight()
	{
		if (m_isPortrait)
		{
			return 1203 *m_displayHeight/1280;
		}
		else
		{
			return 722 *m_displayHeight/768;
		}
	}

	/**
	 * 722/768 of the display width in portrait and 1203/1280 in landscape; e.g. portrait width
	 * 1080 gives 1015.
	 */
	private int GetIconsPageWidth()
	{
		if (m_isPortrait)
		{
			return 722 *m_displayWidth/768;
		}
		else
		{
			return 1203 *m_displayWidth/1280;
		}
	}

	/**
	 * Package string the constructor uses for the owiss entry.
	 */
	public String GetOwisAd()
	{
		return OWISS_ADS;
	}
	
	/**
	 * Package string the constructor uses for the kdu entry.
	 */
	public String GetUniAd()
	{
		return KIDSUNI;
	}
	
	/**
	 * Package string the constructor uses for the pre1 entry; the next two getters serve pre2 and
	 * pre3 the same way.
	 */
	public String GetPre1Ad()
	{
		return PRE1;
	}
	
	public String GetPre2Ad()
	{
		return PRE2;
	}

	public String GetPre3Ad()
	{
		return PRE3;
	}
	
	public String GetKdgAd()
	{
		return KDG;
	}
	
	public String GetConnectDotsAd() 
	{
		return ILEARN_DOTS_FREE;
	}

}
