/*
 * A process-wide singleton that holds a background-music MediaPlayer and a display helper. It also
 * answers questions about the app flavour (from the package name), the device language and the
 * orientation. The first call to instance builds it from an activity, and later calls return the
 * same object whatever activity they pass. The music on/off flag is static and shared; turnMusicOn
 * and turnMusicOff set it. Volume levels are read from dimension resources each time they are
 * needed.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.TypedValue;

import com.obdavik.tech.forqanserviceslib.R;

import java.util.Locale;

public class ApplicationUtils
{
    private Context             		m_context=null;
    private MediaPlayer             m_bgMusic=null;
    private int                     m_bgMusicResource=0;
    /**
     * Static and initially true, so isMusicOn reports on until turnMusicOff is called, even before
     * any music has played.
     */
    private static boolean          m_isMusicOn=true;
    private static ApplicationUtils m_instance=null;
    private DisplayService          m_displayService=null;

    public static ApplicationUtils instance(Activity  context)
    {
        if(m_instance == null)
            m_instance = new ApplicationUtils(context);
        return m_instance;
    }
    private ApplicationUtils(Activity  context)
    {
        // the application, not the activity that happens to come first: the singleton outlives it
        m_context = context.getApplicationContext();
        // The music resource is found through LanguageService from the name held in the bg_music
        // string, and a player is then created for it.
        m_bgMusicResource = LanguageService.audio(m_context,context.getResources().getString(R.string.bg_music));
        m_bgMusic       = MediaPlayer.create(m_context, m_bgMusicResource);
        m_displayService = new DisplayService(context);
    }
    /**
     * Lite means that none of the three package-name markers matched; for example, a package
     * containing ".full" counts as Pro, not lite.
     */
    public boolean  isLiteVersion() {
        return !isProVersion() && !isAllInOneVersion() && !isAdsApk();
    }
    /**
     * Compares pixel dimensions from DisplayService; a square display counts as landscape.
     */
    public boolean isPortrait() {return m_displayService.getHeight() > m_displayService.getWidth();}
    public boolean isProVersion()    {
        // Substring test on the lower-cased package name, so ".full" anywhere matches, for example
        // "com.x.full" or "com.x.fullgame".
        return m_context.getPackageName().toLowerCase().contains(".full");
    }
    public boolean isAllInOneVersion() {
        return m_context.getPackageName().toLowerCase().contains(".allin1");
    }
    public boolean isAdsApk()        {
        // Either test is enough: ".ads" anywhere in the name, or a name ending in "_ads".
        return m_context.getPackageName().toLowerCase().contains(".ads") ||
                m_context.getPackageName().toLowerCase().endsWith("_ads");
    }
    public static boolean isMusicOn(){return m_isMusicOn;}

    /**
     * These compare only the ISO language code of the default locale at the time of the call, so
     * they follow a change of locale.
     */
    public boolean   isEnglish()     {return Locale.getDefault().getLanguage().equals("en");}
    public boolean   isArabic()      {return Locale.getDefault().getLanguage().equals("ar");}
    public boolean   isKoreanLanguage()      {return Locale.getDefault().getLanguage().equals("ko");}

    public boolean   isGerman()      {return Locale.getDefault().getLanguage().equals("de");}
    public boolean   isJapanese()    {return Locale.getDefault().getLanguage().equals("ja");}
    public boolean   isTurkish()     {return Locale.getDefault().getLanguage().equals("tr");}
    public boolean   isPortoguese()     {return Locale.getDefault().getLanguage().equals("pt");}
    public boolean   isFrench()     {return Locale.getDefault().getLanguage().equals("fr");}
    public boolean   isItalian()     {return Locale.getDefault().getLanguage().equals("it");}
    public boolean   isSpanish()     {return Locale.getDefault().getLanguage().equals("es");}
    public boolean   isRussian()     {return Locale.getDefault().getLanguage().equals("ru");}
    public boolean   isDutch()     {return Locale.getDefault().getLanguage().equals("nl");}
    public boolean   isPolish()     {return Locale.getDefault().getLanguage().equals("pl");}
    /**
     * These two compare the whole locale string, country included, so "en_GB" matches but a bare
     * "en" does not.
     */
    public boolean   isBritish()     {return Locale.getDefault().toString().equals("en_GB");}
    public boolean   isUSAEngish()     {return Locale.getDefault().toString().equals("en_US");}

    public  float getHighVolume()
    {
        TypedValue    typedValue = new TypedValue();
        // resolveRefs = true follows resource references, and the dimension must be stored as a
        // float for getFloat to return a meaningful value.
        m_context.getResources().getValue(R.dimen.high_volume, typedValue, true);
        return typedValue.getFloat();
    }
    public  float getLowVolume() {
        TypedValue typedValue = new TypedValue();
        m_context.getResources().getValue(R.dimen.low_volume, typedValue, true);
        return typedValue.getFloat();
    }
    public void turnMusicOn(boolean high_volume)
    {
        float volume=0;
        if (high_volume)      volume = getHighVolume();
        else                  volume = getLowVolume();

        // The same level is applied to the left and right channels, and looping keeps the track
        // repeating until it is paused.
        m_bgMusic.setVolume(volume, volume);
        m_bgMusic.setLooping(true);
        m_bgMusic.start();
        m_isMusicOn = true;
    }
    public void turnMusicOff()
    {
        // The player is paused, not released, so a later turnMusicOn resumes the same player where
        // it stopped.
        m_isMusicOn = false;
        pauseMusic();
    }
    public void pauseMusic() {m_bgMusic.pause();}
    public void stopMusic() {m_bgMusic.pause();}

    public static void startService(Activity activity, Intent intent)
    {
        // startForegroundService needs API 26 or later, and the service it starts must call
        // startForeground soon after it starts.
        activity.startForegroundService(intent);
    }

    public int GetMinutesSinceInstallation()
    {
        return GeneralServices.GetMinutesSinceFirstInstallation(m_context);
    }

}
