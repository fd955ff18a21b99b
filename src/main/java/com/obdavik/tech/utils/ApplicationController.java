/*
 * Keeps one shared instance that stores game progress, counters and settings in a single private
 * SharedPreferences file, and answers questions about purchase state, ads and the device locale.
 * Each public getter reads a key built by a private key helper, and each setter writes through an
 * Editor with a synchronous commit. instance() must be called before anything else, and each later
 * call rebinds the activity used for preferences, dialogs and store intents. Full-version status
 * comes from the app-utils pro flag or the billing data source. Ad, popup, share and rate-us
 * decisions build on it, together with the played-question, launch and install-age counters.
 */
package com.obdavik.tech.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.util.Log;

import com.obdavik.tech.billing.BillingDataSource;
import com.obdavik.tech.general.utils.ActionResult;
import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.ApplicationUtils;
import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.iq_brain_trainer.lib.R;
import com.obdavik.tech.monetization.AdmobServices;

import java.util.Date;
import java.util.Locale;

// Singleton holding the game's settings, progress and purchase state
public class ApplicationController {
	
	/**
	 * Package id opened on the store page instead of in-app billing: for installs from the
	 * alternate store, for the ads APK, or when launching the billing flow throws.
	 */
	private static final String	IQBrainTrainerPRO		= "obdavik.tech.iq_brain_trainer.full";
	/**
	 * Marker written under the full-version key by setFullVersionPurchase;
	 * unsetFullVersionPurchase writes -1 under the same key.
	 */
	private static final int	PURCHASE_ID				= 5671;
	
	private static final String	DEBUG_TAG				= "IqBrainTrainer";
    static final int PURCHASE_REQUEST = 23479;				// (arbitrary) request number for the purchase flow
    static final int PURCHASE_RESULT_CODE = 42488;
    private static final String SEQURITY_PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";
	
	/**
	 * Used by isQuestionForPurchase: in level 1, question numbers above this count are marked as
	 * paid.
	 */
	private static final int s_freeQuestionsNumber = 3;
	/**
	 * Constant names are concatenated into preference keys through the enum's toString, so
	 * renaming a constant leaves its stored progress under the old key.
	 */
	public enum TSectionType
	{
		ABC_MATH,
		ANIMALS_WORLD,
		BASIC_SKILLS,
		ADVANCED_SKILLS,
		ADS_TYPE,
	}
     
    /**
     * Stored as an int through complexityLevelToInt, where FREE is 0, EASY 1, MEDIUM 2, HARD 3 and
     * PROFESSIONAL 4.
     */
    public enum TLevelType
    {
      FREE,
	  EASY,
	  MEDIUM,
	  HARD,
	  PROFESSIONAL,
    }
    
   
	/**
	 * Created on the first instance call and shared by every later caller.
	 */
	private static ApplicationController	m_instance;
	/**
	 * Starting count of back-button ads, restored by resetAdsShowOnBack at each onAppStart and
	 * lowered by one per ad shown.
	 */
	private static int				showObdavikAdsOnBack		= 2;
	private ApplicationUtils m_appUtils;
	
	public LanguageService m_languageService;
	public CExamAudioPlayer m_examAudioPlayer;
	
	private Activity		m_context;

    /**
     * Only the first call constructs the helpers with its activity; each later call just swaps in
     * the caller's activity.
     */
    static public ApplicationController instance(Activity context)
	{
		if (m_instance == null)
			m_instance = new ApplicationController(context);
		// dialogs and store pages open from the caller's activity, not from one that may be gone
		m_instance.m_context = context;
		
		return m_instance;
	}
	
	private ApplicationController(Activity context)
	{
		m_context = context;
		try {
			// The packageName of the app's own package equals getPackageName(), so the file name
			// becomes the fixed prefix followed by the package id.
			GAME_PREFERENCES = "iq_brain_trainer_pref_test_"  + m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), 0).packageName;
		} catch (NameNotFoundException e) {
			// Used only if the package manager cannot find the running package.
			GAME_PREFERENCES = "iq_brain_trainer_pref_test8";
		}
		
		m_appUtils = ApplicationUtils.instance(context);
		m_languageService = LanguageService.instance(context, new Integer[] {R.drawable.flag_en_gb, R.drawable.flag_en, R.drawable.flag_de,
				R.drawable.flag_es, R.drawable.flag_ru, R.drawable.flag_fr, R.drawable.flag_it, R.drawable.flag_ja, R.drawable.flag_pt,
				R.drawable.flag_ar, R.drawable.flag_nl, R.drawable.flag_pl});
		
		m_examAudioPlayer = new CExamAudioPlayer(m_context, m_languageService);
		m_analyticsLogger = new AnalyticsLogger(m_context);
		// Must be set before the billing source is created, because it is the only product id
		// passed there and the one queried by isFullVersion.
		FULL_VERSION_ITEM = "iq_brain_trainer_test";

		// Receives the Application rather than the activity, together with the single full-version
		// product id.
		m_billing = BillingDataSource.getInstance(m_context.getApplication(), new String[]{FULL_VERSION_ITEM}, null, null);
	}
	
	public boolean shallShowObdavikAdOnBack()
	{
		// A nonzero remaining count allows an ad. If the key was never written, the default of 2
		// applies.
		return (m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getObdavikAdOnBackSettingsString(), showObdavikAdsOnBack) != 0);
	}
	
	private void resetAdsShowOnBack()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getObdavikAdOnBackSettingsString(), showObdavikAdsOnBack);
		editor.commit();
	}
	
	public void obdavikAdWasShownOnBack()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		// Clamped at 0 so the count never goes negative: starting at 2, the stored value goes 2,
		// 1, 0, 0, and from then on shallShowObdavikAdOnBack returns false until the next
		// onAppStart.
		int decCount  = Math.max(settings.getInt(getObdavikAdOnBackSettingsString(), showObdavikAdsOnBack) - 1, 0);
		
		Editor editor = settings.edit();
		editor.putInt(getObdavikAdOnBackSettingsString(), decCount);
		editor.commit();
	}
	
	public void onAppStart()
	{
		// Resetting on each start caps back-button ads at showObdavikAdsOnBack per start. The
		// launch count registered next feeds shallShowRateUs.
		resetAdsShowOnBack();
		registerLaunch();
	}
	
	private AnalyticsLogger m_analyticsLogger;
	private String FULL_VERSION_ITEM ;
	private final BillingDataSource m_billing;

	/**
	 * Instance field initializers run before the constructor body, which always replaces this
	 * value.
	 */
	private String		GAME_PREFERENCES			= "iq_brain_trainer_pref_test7";
	private String getObdavikAdOnBackSettingsString()
	{
		return "show_obdavik_ad_on_back";
	}
	
	public int getNextSurpriseIndex(TSectionType lesson)
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		// A section that was never advanced reads as surprise index 0.
		return settings.getInt(getCurrentSurpriseSettingString(lesson), 0);
	}
	
	public void moveToNextSurprise(TSectionType lesson)
	{
		// Read, then write plus one. For example, a stored 3 becomes 4, and a missing key becomes
		// 1.
		int currSurprise = this.getNextSurpriseIndex(lesson);
		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getCurrentSurpriseSettingString(lesson), currSurprise + 1);
		editor.commit();
	}
    
    private void setWaitScreen(boolean set) {
    }
	
	public void complain(String message) {
        // Logs under DEBUG_TAG, then shows a dialog. AlertDialog needs the UI thread and a live
        // activity.
        Log.e(DEBUG_TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }
    void alert(String message) {
        // Built on the activity from the most recent instance call.
        AlertDialog.Builder bld = new AlertDialog.Builder(m_context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    
	public boolean isEnglishLanguage()
	{
		// These checks compare only the language code of the default locale, so "en" matches both
		// en_US and en_GB. isBritish and isUSAEngish compare the full locale string instead.
		return Locale.getDefault().getLanguage().equals("en");
	}
	
	public boolean isJapanese()
	{
		return Locale.getDefault().getLanguage().equals("ja");
	}
	
	public boolean isItalian()
	{
		return Locale.getDefault().getLanguage().equals("it");
	}

	public boolean isArabic() {return Locale.getDefault().getLanguage().equals("ar");}

	public boolean isKorean() {return Locale.getDefault().getLanguage().equals("ko");}
	
	public boolean isGerman()
	{
		return Locale.getDefault().getLanguage().equals("de");
	}
	
	public boolean isRussian()
	{
		return Locale.getDefault().getLanguage().equals("ru");
	}
	
	public boolean isFrench()
	{
		return Locale.getDefault().getLanguage().equals("fr");
	}
	
	public boolean isSpanish()
	{
	    return Locale.getDefault().getLanguage().equals("es");  
	}
	
	public boolean isTurkish()
	{
	    return Locale.getDefault().getLanguage().equals("tr");  
	}
	
	public boolean isDutch()
	{
	    return Locale.getDefault().getLanguage().equals("nl");  
	}
	
	public boolean isPolish()
	{
	    return Locale.getDefault().getLanguage().equals("pl");  
	}
	
	public boolean isPortoguese()
	{
	    return Locale.getDefault().getLanguage().equals("pt");  
	}
	
	public boolean isBritish()
	{
		return Locale.getDefault().toString().equals("en_GB");
	}
	
	public boolean isUSAEngish()
	{
		return Locale.getDefault().toString().equals("en_US");
	}
	
	public boolean showAppWithAdsCountry()
	{
		// The country is taken from the resource configuration's locale, not from
		// Locale.getDefault().
		String countryCode = m_context.getResources().getConfiguration().locale.getCountry();
		
		 // True for any country outside the eight listed, including an empty country code. For
		 // example, "IN" gives true and "DE" gives false.
		 return (!countryCode.toLowerCase(Locale.getDefault() ).equals("us") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("fr") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("de") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("gb") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("nl") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("pl") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("ch") &&
				  !countryCode.toLowerCase(Locale.getDefault() ).equals("se"));
	}
	
	public boolean appAdWasShown(String appName)
	{
		// Missing key means the app's ad has not been shown yet.
		return (m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getBoolean(getAppAdShowSettingsString(appName), false));
	}
	
	public void setAppAdShow(String appName)
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(getAppAdShowSettingsString(appName), true);
		editor.commit();
	}
	
	public void resetAppAdShow(String appName)
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(getAppAdShowSettingsString(appName), false);
		editor.commit();
	}
	
	private String getAppAdShowSettingsString(String appName)
	{
		// For example, app name "foo" gives the key "foo_add_show".
		return appName + "_add_show";
	}
	
	public void showAppAtMarket(String appName)
	{
        // The installer package decides the store: the alternate store's scheme, or the market
        // scheme with a web page as fallback.
        if (isAmazonStroe()) {
            m_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appName)));
        }
        else {
            try
            {
                // The market: scheme needs a store app. Without one, ActivityNotFoundException
                // sends the call to the web URL below.
                m_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            }
            catch(ActivityNotFoundException e)
            {
                try
                {
                    m_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                catch(ActivityNotFoundException noBrowser)
                {
                    // nothing on the device opens web pages either
                }
            }
        }
	}

	public void purchaseFullVersion(Activity self)
	{
		// Already owned, so no store page or billing flow is started.
		if (isFullVersion())
		{
			return;
		}
		
		// Alternate-store installs and the ads APK never enter in-app billing; they get the PRO
		// package's store page.
		if (isAmazonStroe() || isAdsApk())
		{
			showAppAtMarket(IQBrainTrainerPRO);
		}
		else
		{
            setWaitScreen(true);

			Log.d(DEBUG_TAG, "Launching purchase flow for full version.");
			try {
                // On success the purchase is recorded locally and ads are disabled; on failure the
                // wait screen is cleared.
                m_billing.launchBillingFlow(self, new ActionResult() {
                    public void onSuccess(Object... params) {
                        setFullVersionPurchase();
                    }

                    public void onFail(Object... params) {
                        setWaitScreen(false);
                    }
                }, FULL_VERSION_ITEM);
			}
			catch (Exception e){
				// Any exception thrown while launching billing is logged as an analytics event,
				// and the user is sent to the store page instead.
				m_analyticsLogger.logEvent("IAP-Exception");
				showAppAtMarket(IQBrainTrainerPRO);
			}
		}
	}
	
	public boolean isQuestionForPurchase(TSectionType type, int lvl, int question)
	{
		boolean found = false;
		
		if (isFullVersion()  || isAdsVersion())
		{	
			found = false;
		}
		else if (lvl > 1 || question > s_freeQuestionsNumber)
		{
			// With three free questions, any level above 1 or any question from 4 on lands here
			// and is marked as paid.
			found = true;
		}
		
		return found;
	}
	
	public TLevelType getTrainingComplexity()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		// A fresh install reads 1, which gives EASY. Stored 0 or 4 (FREE or PROFESSIONAL from
		// complexityLevelToInt) fall into the last branch and read back as HARD.
		int intValue = settings.getInt(getTrainingComplexitySettingString(), 1);
		TLevelType type;
		
		if (intValue == 1)
		{
			type = TLevelType.EASY;
		}
		else if (intValue == 2)
		{
			type = TLevelType.MEDIUM;
		}
		else 
		{
			type = TLevelType.HARD;
		}
		
		return type;
	}
	
	public boolean isProVersion() {
		boolean isProVersion = m_appUtils.isProVersion();
		return isProVersion;
	}
	
	public boolean isAdsVersion()
	{
	    // Every user without the full version counts as an ads user.
	    return !isFullVersion();
	}
	
	public boolean isAdsApk() {
		return m_appUtils.isAdsApk();
	}
	
	public boolean isAllInOneVersion() {
		return m_appUtils.isAllInOneVersion();
	}
	
	public boolean isPaidVersion() {
		// True if any one of the three sources reports a paid build or purchase.
		return  (isAllInOneVersion()  || isProVersion() || isFullVersion());
	}

	public boolean isMusicEnabled() {
		return ApplicationUtils.isMusicOn();
	}

	public void turnMusicOn(boolean playGameThems) {
		m_appUtils.turnMusicOn(playGameThems);
	}

	public void turnMusicOff() {
		m_appUtils.turnMusicOff();
	}
	
	public void pauseMusic() {
		m_appUtils.pauseMusic();
	}
	
	public void stopMusic() {
		m_appUtils.stopMusic();
	}
	
	public boolean isAppInstalled(String appString) {
		PackageManager pm = m_context.getPackageManager();
		
		boolean appInstalled = false;
		try {
			// Throws NameNotFoundException when the package is not installed, which leaves the
			// result false.
			pm.getApplicationInfo(appString, 0);
			appInstalled = true;
		} catch (NameNotFoundException e) {

		}
		
		return appInstalled;
	}
	
	public boolean isQuestionTimerEnabled() {
		// turnQuestionTimer stores 1 or 0; a missing key reads as 0, meaning off.
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getQuestionTimerSettingString(), 0)  == 1;
	}
	
	public boolean isAmazonStroe() {
		String packageName = m_context.getPackageName();
		// The installer name can be null, for example when no installer was recorded, so it is
		// null-checked before the substring test.
		String packageSource = m_context.getPackageManager().getInstallerPackageName(packageName);
		if (packageSource != null && packageSource.contains("com.amazon"))
			return true;
		else
			return false;
	}
	
	public boolean isFullVersion()
	{
		// The pro flag from app utils settles the answer without asking billing.
		if (isProVersion()) {
			return true;
		}
		// Otherwise the billing data source's purchase state decides. The marker that
		// setFullVersionPurchase writes is not read here.
		return m_billing.isPurchased(FULL_VERSION_ITEM);
	}
	
	public boolean isLessonOpenned(TSectionType lsn)
	{				
		if (isProVersion())
		{
			return true;
		}
		
		// Mode 0 is Context.MODE_PRIVATE, so this reads the same file as the other methods.
		int isOpenned = m_context.getSharedPreferences(GAME_PREFERENCES, 0).getInt(getLessonOpenSettingsString(lsn), 0);
		
		boolean open = (isOpenned == 1);
		
		return open;
	}
	
	public void restartLevel(TSectionType lsn, int lvl)
	{		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Writes lvl as given, while finishLevel writes prevLvl + 1 to the same key.
		editor.putInt(getLevelSettingsString(lsn), lvl);
		editor.commit();
	}
	
	public void finishLesson(TSectionType lsn)
	{
		// Returning early keeps the finished-lessons counter from counting a lesson twice:
		// finishing ANIMALS_WORLD twice leaves the counter at 1.
		if (isLessonFinished(lsn))
			return;
		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getLessonFinishSettingString(lsn), 1);
		// The getter reads the committed file, not this pending editor, so it sees the count from
		// before this call.
		editor.putInt(getFinishedLessonsNumberSettingString(), getFinishedLessonsNumber() + 1);
		editor.commit();
	}
	
	public int getFinishedLessonsNumber()
	{
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getFinishedLessonsNumberSettingString(), 0);
	}
	
	public boolean isLessonFinished(TSectionType lsn)
	{
		return (m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getLessonFinishSettingString(lsn), 0) == 1);
	}
	
	public boolean isOpenQuestion(TSectionType lsn, int lvl, int qstn)
	{
		return (m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getBoolean(getQuestionSettingsString(lsn, lvl, qstn), false));	
		
	}
	
	public int getQuestionStars(TSectionType lsn, int lvl, int qstn) {
		// The default of -1 tells a never-scored question apart from one finished with zero stars.
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getQuestionStarsSettingsString(lsn, lvl, qstn), -1);
	}
	
	public void finishLevel(TSectionType lsn, int prevLvl)
	{
		// For example, finishing level 2 stores 3 as the section's open level.
		int lvl = prevLvl + 1;
		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getLevelSettingsString(lsn), lvl);
		editor.commit();
	}
	
	public void finishQuestion(TSectionType lsn, int lvl, int quest, int stars)
	{	
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(getQuestionSettingsString(lsn, lvl, quest), true);
		editor.putInt(getQuestionStarsSettingsString(lsn, lvl, quest), stars);
		editor.commit();
		
		// Every finish, replays included, raises the played-question counter. That counter drives
		// the popup, section-icon and share thresholds.
		registerQuestionPlayed();
	}
	
	public void setTrainingComplexity(TLevelType lvltp)
	{
		
		int level = complexityLevelToInt(lvltp);
		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getTrainingComplexitySettingString(), level);
		editor.commit();
	}
	
	public void unsetFullVersionPurchase()
	{		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, 0);
		Editor editor = settings.edit();
		editor.putInt(getFullVersionPurchaseSettingString(), -1);
		editor.commit();
	}
	
	public void setFullVersionPurchase()
	{
		// Ads are disabled first, then the purchase marker is saved.
		AdmobServices.getInstance(m_context).disableAds();
		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, 0);
		Editor editor = settings.edit();
		// Writes 5671, the PURCHASE_ID marker; unsetFullVersionPurchase writes -1.
		editor.putInt(getFullVersionPurchaseSettingString(), PURCHASE_ID);
		editor.commit();
	}
	
	public void turnQuestionTimer(boolean timerOn)
	{		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getQuestionTimerSettingString(), timerOn ? 1 : 0);
		editor.commit();
	}
	
	public void openLesson(TSectionType lsn)
	{		
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(getLessonOpenSettingsString(lsn), 1);
		editor.commit();
	}
	
	private String getQuestionTimerSettingString()
	{
		return "timer";
	}
	
	private String getFullVersionPurchaseSettingString()
	{
		String res = new String("full_version_purchased_id");
		
		return res;
	}
	
	private String getFinishedLessonsNumberSettingString()
	{
		return "finished_lessons_";
	}
	
	private String getLessonFinishSettingString(TSectionType lsn)
	{
		// For example, ABC_MATH gives "lesson_ABC_MATH_finished".
		return "lesson_" + lsn + "_finished";
	}
	
	private String getLevelSettingsString(TSectionType lsn)
	{
		return "lesson_" + lsn + "_open_level";
	}
	
	private String getTraningSettingsString(TSectionType lsn, int lvl)
	{	
		return "lesson_" + lsn + "_level_" + lvl + "_training";
	}
	
	private String getQuestionSettingsString(TSectionType lsn, int lvl, int qstn)
	{	
		// For example, "lesson_BASIC_SKILLS_level_2_question_5". The stars key below adds "_stars"
		// to the same text.
		return "lesson_" + lsn + "_level_" + lvl + "_question_" + qstn;
	}
	
	private String getQuestionStarsSettingsString(TSectionType lsn, int lvl, int qstn) {
		 return "lesson_" + lsn + "_level_" + lvl + "_question_" + qstn + "_stars";
	}
	
	private String getLessonOpenSettingsString(TSectionType lsn)
	{
		return "lesson_" + lsn + "_openned";
	}
	
	private String getTrainingComplexitySettingString()
	{
		return "training_complexity";
	}
	
	public boolean shallShowApplicationAdd(String appId)
	{
		// Always false with the full version. Otherwise the per-app flag defaults to 1, meaning
		// show, until disableShowApplicationAdd writes 0.
		return !isFullVersion() ?  m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getAppAdvertiseSettingsString(appId), 1) != 0 : false;
	}
	
	public void disableShowApplicationAdd(String appId)
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		editor.putInt(getAppAdvertiseSettingsString(appId), 0);
		editor.commit();
	}
	
	private String getAppAdvertiseSettingsString(String appId)
	{
		return "show_" + appId + "_advertise";
	}
	
	public int complexityLevelToInt(TLevelType lvltp)
	{
		// Every branch overwrites this starting value. The default branch catches PROFESSIONAL and
		// maps it to 4.
		int level = 1;
		
		switch (lvltp)
		{
		case FREE:
			{
				level = 0;
			}
			break;
		case EASY:
			{
				level = 1;
			}
			break;
		case MEDIUM:
			{
				level = 2;
			}
			break;
		case HARD:
			{
				level = 3;
			}
			break;
		default:
			{
				level = 4;
			}
			break;
		}	
		
		return level;
	}
	
	public boolean shallShowObdavikPopupAd()
	{
		int qstNum = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getPlayedQuestionsSettingsString(), 0);
		boolean isTimeToShow = false;
		// Ads users need 2 played questions and full-version users need 1.
		int maxNumber = isAdsVersion() ? 2 : 1;
		
		// Ads users pass this gate at once. Full-version users pass only 30 minutes after install:
		// at 10 minutes the result is false; at 45 minutes with 1 question played it is true.
		if (isAdsVersion() || GetMinutesSinceInstallation() >= 30) {
            isTimeToShow = qstNum >= maxNumber;
        }
		
		return isTimeToShow;
	}
	
	public boolean shallShowAppIconsPopUp()
	{
		if (isProVersion()) {
			return false;
		}
		
		return isAdsVersion();
	}
	
	public int GetMinutesSinceInstallation()
    {
        long diff = 0;
        long cDate = new Date().getTime();
        long aDate;

        try {
            // firstInstallTime is in milliseconds. Whole minutes are kept, so 5,400,000 ms gives
            // 90.
            aDate = m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), PackageManager.GET_PERMISSIONS).firstInstallTime;
            diff = (cDate - aDate) / (60 * 1000);
        } catch (NameNotFoundException e) {
            diff = 0;
        }

        return (int)diff;
    }
	
	public boolean shallShowObdavikAdButton() {
		return !isFullVersion();
	}
	
	public boolean shallShowObdavikAdSectionIcon() {
		boolean showSectionIcon = false;
		
		int playedQuestionsCount = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getPlayedQuestionsSettingsString(), 0);
		// Same thresholds as shallShowObdavikPopupAd, but with no install-age condition.
		int playedQuestionsTreshold = isAdsVersion() ? 2 : 1;
		
		if (playedQuestionsCount >= playedQuestionsTreshold) {
			showSectionIcon = true;
		}
		
		return showSectionIcon;
	}
	
	private void registerQuestionPlayed() {
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		// Read, add one and write back under the same key.
		int qstNum = settings.getInt(getPlayedQuestionsSettingsString(), 0);
		qstNum++;
		
		editor.putInt(getPlayedQuestionsSettingsString(), qstNum);
		editor.commit();
	}
	
	private String getPlayedQuestionsSettingsString()
	{
		return "played_questions_counter_new";
	}
	
	public String getApkName() {
		return m_context.getPackageName();
	}
	
	public boolean shallShowRateUs()
	{
		// After registerRateUsShow has run once, the prompt is never offered again.
		if (getRateUsShowNumbers() >= 1) {
			return false;
		}
		
		// Otherwise the prompt shows after 2 full days or from the 4th launch on. For example, on
		// day 1 the third launch gives false and the fourth gives true.
		return GetDaysSinceFirstInstallation() >= 2 ||  getLaunchTimes() >= 4 ;
	}
	
	public int GetDaysSinceFirstInstallation() {
		int minutes = GetMinutesSinceInstallation();
		
		// 1440 minutes per day, rounded down, so 2879 minutes counts as 1 day.
		return minutes / 1440;
	}
	
	public int getLaunchTimes() {
        return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getLaunchTimesSettingsString(), 0);
	}
	
	public int registerLaunch()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		int launchTimes = settings.getInt(getLaunchTimesSettingsString(), 0);
		launchTimes++;
		
		editor.putInt(getLaunchTimesSettingsString(), launchTimes);
		editor.commit();
		
		// Returns the new total, so the first launch returns 1.
		return launchTimes;
	}
	
	public int getRateUsShowNumbers() {
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getShowRateUsSettingsString(), 0);
	}
	
	public void registerRateUsShow()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		int showRateUsCounter = settings.getInt(getShowRateUsSettingsString(), 0);
		showRateUsCounter++;
		
		editor.putInt(getShowRateUsSettingsString(), showRateUsCounter);
		editor.commit();
	}
	
	private String getShowRateUsSettingsString()
	{
		return "show_rate_us_counter";
	}
	
	private String getLaunchTimesSettingsString()
	{
		return "launch_times";
	}
	
	private int getSharePopUp()
	{
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getSharePopUpSettingsString(), 0);
	}
	
	public void registerSharePopUp()
	{
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		int showSharePopUp = settings.getInt(getSharePopUpSettingsString(), 0);
		showSharePopUp++;
		
		editor.putInt(getSharePopUpSettingsString(), showSharePopUp);
		editor.commit();
	}
	
	public int getReceivedStickers() {
		return m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getStickersSettingsString(), 0);
	}
	
	public void registerReceivedStickers() {
		SharedPreferences settings = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		
		int stickersNumber = settings.getInt(getStickersSettingsString(), 0);
		stickersNumber++;
		
		editor.putInt(getStickersSettingsString(), stickersNumber);
		editor.commit();
	}
	
	private String getStickersSettingsString()
	{
		return "stickers_number";
	}

    public long getTwitterSharesCount() {
        return 0;
    }
	
	public boolean showSharePopUp()
	{
		boolean share = false;
		int playedQuestionsCount = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE).getInt(getPlayedQuestionsSettingsString(), 0);
		
		// With n share popups shown so far, the played count must exceed (2n+1)*12, that is, more
		// than 12, 36, 60 or 84 questions.
		if (!isFullVersion() && playedQuestionsCount > ((getSharePopUp() * 2) + 1) * 12) {
			share = true;
		}
		
		// Counting stops at 4, so after four registered popups this always returns false.
		return share && getSharePopUp() < 4;
	}
	
	private String getSharePopUpSettingsString()
	{
		return "share_popup";
	}
	
	public String getCurrentSurpriseSettingString(TSectionType lesson) {
		// For example, "lesson_ADVANCED_SKILLS_surprise", read by getNextSurpriseIndex with a
		// default of 0.
		return "lesson_" + lesson + "_surprise";
	}

    boolean wasPurchasedByInApp() {
        return false;
    }
}
