/*
 * Tracks which language the app uses, held as a flag drawable id, and maps it to a resource-name
 * suffix that selects localized images and raw audio. Only the first activity and flag list passed
 * in build the single instance. Its constructor reads the saved suffix from shared preferences,
 * or, when none is saved, derives a default from the ApplicationUtils checks. Changing the
 * language with changeToNextLanguage or setCurrentflag writes the new suffix back at once, so
 * later launches restore it. getLanguageSuffix and getFlagThumbId translate between flags and
 * suffixes in opposite directions and must be kept in step.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obdavik.tech.forqanserviceslib.R;

public class LanguageService {
	
	/**
	 * Shared singleton; only the first call to instance() builds it, so any flag array passed by a
	 * later call is ignored.
	 */
	private static LanguageService m_instance = null;
	private Context m_context;
	private static final String GAME_PREFERENCES = "obdavik_app_preferences_new";

	/**
	 * Ordered flag drawable ids that changeToNextLanguage cycles through; getFlagIndex searches it
	 * linearly.
	 */
	private Integer[] m_flagIcons;
	/**
	 * Flag drawable id of the active language; flag_en and any flag without a listed suffix map to
	 * an empty suffix.
	 */
	private Integer m_currentFlag;
	private ApplicationUtils m_applicationController;


	public static LanguageService instance(Activity context,Integer[] i_flagIcons) {
		if (m_instance == null)
			m_instance = new LanguageService(context,i_flagIcons);
		return m_instance;
	}

	private LanguageService(Activity context,Integer[] i_flagIcons) {
		// Keeps the application context rather than the activity passed in, so the static instance
		// does not hold a reference to that activity.
		m_context = context.getApplicationContext();
		m_flagIcons = i_flagIcons;
		m_applicationController = ApplicationUtils.instance(context);
		// Must run last, because deriving the default reads both m_flagIcons and
		// m_applicationController.
		m_currentFlag = getCurrentFlagFromSettings();
	}

	/**
	 * Returns the position of the first equal entry, or -1 when the flag is not in the list.
	 */
	private Integer getFlagIndex(Integer i_flag) {
		for (int i = 0 ; i < m_flagIcons.length ;i++) {
			if (m_flagIcons[i].equals(i_flag)) {
				return i;
			}
		}
		return -1;
	}

	private Integer getAppDefaultLanguage() {
		Integer defaultFlag = getDeviceDefaultLanguage();
		// A device language whose flag is not in the list falls back to flag_en, even if flag_en
		// is itself absent from the list.
		if (getFlagIndex(defaultFlag) == -1) {
			defaultFlag = R.drawable.flag_en;
		}
		return defaultFlag;
	}

	private Integer getDeviceDefaultLanguage() {
		// Checks run in order and each match overwrites the value before it, so the last true
		// check wins; when none is true the result stays flag_en.
		Integer defaultFlag = R.drawable.flag_en;
		defaultFlag = m_applicationController.isFrench()?R.drawable.flag_fr:defaultFlag;
		defaultFlag = m_applicationController.isGerman()?R.drawable.flag_de:defaultFlag;
		defaultFlag = m_applicationController.isItalian()?R.drawable.flag_it:defaultFlag;
		defaultFlag = m_applicationController.isTurkish()?R.drawable.flag_tr:defaultFlag;
		defaultFlag = m_applicationController.isPortoguese()?R.drawable.flag_pt:defaultFlag;
		defaultFlag = m_applicationController.isSpanish()?R.drawable.flag_es:defaultFlag;
		defaultFlag = m_applicationController.isArabic()?R.drawable.flag_ar:defaultFlag;
		defaultFlag = m_applicationController.isRussian()?R.drawable.flag_ru:defaultFlag;
		defaultFlag = m_applicationController.isDutch()?R.drawable.flag_nl:defaultFlag;
		defaultFlag = m_applicationController.isPolish()?R.drawable.flag_pl:defaultFlag;
		defaultFlag = m_applicationController.isBritish()?R.drawable.flag_en_gb:defaultFlag;
		defaultFlag = m_applicationController.isKoreanLanguage()?R.drawable.flag_kr:defaultFlag;
		defaultFlag = m_applicationController.isJapanese()?R.drawable.flag_ja:defaultFlag;
		return defaultFlag;
	}

	public Integer getCurrentLanguageFlagIcon() {
		return m_currentFlag;
	}

	public void changeToNextLanguage() {

		// An unknown current flag gives index -1, so the next index is 0 and the cycle restarts at
		// the first flag; with four flags and index 3, (3+1)%4 selects index 0 again.
		int currentFlagIndex = getFlagIndex(m_currentFlag);
		int nextFlagIndex = currentFlagIndex+1;
		m_currentFlag = m_flagIcons[nextFlagIndex%m_flagIcons.length];
		saveCurrentFlagOnSettings(m_currentFlag);
	}

	public Integer image(String imageName) {
		// Tries the suffixed name first, e.g. "menu" with flag_de becomes "menu_de", and falls
		// back to plain "menu" when ImageService returns 0; with an empty suffix both lookups use
		// the same name.
		String fullImageName = imageName+ getLanguageSuffix(m_currentFlag);
		Integer languageImage = ImageService.getImageThumbId(m_context, fullImageName);
		if (languageImage != 0) {
			return languageImage;
		}
		return ImageService.getImageThumbId(m_context, imageName);
	}

	static public Integer audio(Context context ,String audioName) {
		// getIdentifier returns 0 when no raw resource has that name.
		return context.getResources().getIdentifier(audioName, "raw", context.getPackageName());
	}

	public Integer audio(String audioName) {
		String languageSuffix = getLanguageSuffix(m_currentFlag);
		String fullAudioName = audioName+ languageSuffix;
		// Returns 0 when the suffixed raw resource is missing; unlike image(), it does not retry
		// the plain name.
		Integer languageAudio = audio(m_context,fullAudioName);
		if (languageAudio != 0) 
			return languageAudio;
		return 0;
	}

	public Integer[] audio(String []audioNames) {
		// Results keep the order of audioNames, with 0 for each entry that has no resource.
		Integer[] languageAudios = new Integer[audioNames.length];
		for (int i = 0 ; i <  audioNames.length; i++) {
			languageAudios[i] = audio(audioNames[i]);
		}
		return languageAudios;
	}

	public boolean isEnglish() {
		// These comparisons unbox m_currentFlag, so every is... check needs a non-null current
		// flag.
		return (m_currentFlag == R.drawable.flag_en || m_currentFlag == R.drawable.flag_en_gb );
	}

	public boolean isJapanese() {
		return (m_currentFlag == R.drawable.flag_ja );
	}

	public boolean isTurkish() {
		return (m_currentFlag == R.drawable.flag_tr );
	}

	public boolean isGerman() {
		return (m_currentFlag == R.drawable.flag_de );
	}

	public boolean isSpanish() {
		return (m_currentFlag == R.drawable.flag_es );
	}

	public boolean isFrench() {
		return (m_currentFlag == R.drawable.flag_fr );
	}

	public boolean isItalian() {
		return (m_currentFlag == R.drawable.flag_it );
	}

	public boolean isPortuguese() {
		return (m_currentFlag == R.drawable.flag_pt );
	}

	public boolean isArabic() {
		return (m_currentFlag == R.drawable.flag_ar );
	}

	public boolean isRussian() {
		return (m_currentFlag == R.drawable.flag_ru );
	}

	public boolean isDutch() {
		return (m_currentFlag == R.drawable.flag_nl );
	}

	public boolean isPolish() {
		return (m_currentFlag == R.drawable.flag_pl );
	}

	public boolean isUsaEnglish() {
		return (m_currentFlag == R.drawable.flag_en );
	}

	public Integer[] getFlags() {
		// Returns a copy, so callers cannot reorder or overwrite the list used for cycling.
		return m_flagIcons.clone();
	}

	public int getCurrentflagIndex() {
		return getFlagIndex(m_currentFlag);
	}

	public void setCurrentflag(Integer i_flagIcon) {
		// Accepts any id without checking the list; a flag outside it makes getCurrentflagIndex
		// return -1.
		m_currentFlag = i_flagIcon;
		saveCurrentFlagOnSettings(m_currentFlag);
	}

	public String getLanguageSuffix(Integer i_flag) {

		// The empty starting value is what flag_en and any flag not matched below end up with.
		String stringToRerurn = new String();
		if (i_flag == R.drawable.flag_en_gb)
			stringToRerurn = new String("_en_gb");
		else if (i_flag == R.drawable.flag_ar)
			stringToRerurn = new String("_ar");
		else if (i_flag == R.drawable.flag_es)
			stringToRerurn = new String("_es");
		else if (i_flag == R.drawable.flag_de)
			stringToRerurn = new String("_de");
		else if (i_flag == R.drawable.flag_pt)
			stringToRerurn = new String("_pt");
		else if (i_flag == R.drawable.flag_ru)
			stringToRerurn = new String("_ru");
		else if (i_flag == R.drawable.flag_tr)
			stringToRerurn = new String("_tr");
		else if (i_flag == R.drawable.flag_nl)
			stringToRerurn = new String("_nl");
		else if (i_flag == R.drawable.flag_it)
			stringToRerurn = new String("_it");
		else if (i_flag == R.drawable.flag_pl)
			stringToRerurn = new String("_pl");
		else if (i_flag == R.drawable.flag_fr)
			stringToRerurn = new String("_fr");
		else if (i_flag == R.drawable.flag_ja)
			stringToRerurn = new String("_ja");
		else if (i_flag == R.drawable.flag_kr)
			stringToRerurn = new String("_kr");


		return stringToRerurn;
	}

	//returns the flag drawable for a language suffix
	private int getFlagThumbId(String languageSuffix) {
		// Inverse of getLanguageSuffix: any suffix not listed here, including the empty one
		// written for flag_en, yields flag_en.
		if (languageSuffix.equals("_en_gb"))
			return R.drawable.flag_en_gb;
		if (languageSuffix.equals("_ar"))
			return R.drawable.flag_ar;
		if (languageSuffix.equals("_es"))
			return R.drawable.flag_es;
		if (languageSuffix.equals("_de"))
			return R.drawable.flag_de;
		if (languageSuffix.equals("_pt"))
			return R.drawable.flag_pt;
		if (languageSuffix.equals("_ru"))
			return R.drawable.flag_ru;
		if (languageSuffix.equals("_tr"))
			return R.drawable.flag_tr;
		if (languageSuffix.equals("_nl"))
			return R.drawable.flag_nl;
		if (languageSuffix.equals("_it"))
			return R.drawable.flag_it;
		if (languageSuffix.equals("_pl"))
			return R.drawable.flag_pl;
		if (languageSuffix.equals("_fr"))
			return R.drawable.flag_fr;
		if (languageSuffix.equals("_ja"))
			return R.drawable.flag_ja;
		if (languageSuffix.equals("_kr"))
			return R.drawable.flag_kr;
		return R.drawable.flag_en;
	}

	public int getCurrentFlagFromSettings() {

		String currentLanguageSuffix = getFlagSuffixOnAppSetting();
		// Null means no value was ever saved, so the default is derived instead.
		if (currentLanguageSuffix == null)
			return getAppDefaultLanguage();

		return getFlagThumbId(currentLanguageSuffix);
	}

	public String getFlagSuffixOnAppSetting() {
		SharedPreferences  gamePreferences = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		// US English is saved as an empty suffix: only a missing setting is unset
		return gamePreferences.getString(getCurrentLanguageSettingString(), null);
	}

	public void saveCurrentFlagOnSettings(int i_flagIcon) {
		Log.d("Language", "saveCurrentFlagOnSettings: " + i_flagIcon+ "("+ getLanguageSuffix(i_flagIcon)+")");
		SharedPreferences  gamePreferences = m_context.getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = gamePreferences.edit();
		// Stores the suffix string rather than the drawable id; commit() writes it synchronously
		// before returning.
		editor.putString(getCurrentLanguageSettingString(), getLanguageSuffix(i_flagIcon));
		editor.commit();
	}

	public String getCurrentLanguageSettingString() {
		// Preference key shared by the read in getFlagSuffixOnAppSetting and the write in
		// saveCurrentFlagOnSettings.
		return "current_language_prefix";
	}

}
