package com.obdavik.tech.adsutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obdavik.tech.general.utils.AnalyticsLogger;

/// <summary>
/// This class contains methods to share information between different 
/// parts of the ad-provider
/// </summary>
public class ObdavikAdsServices
{
   private static final String s_obdavikPreferences = "obdavik_pref";
   private Activity m_context;
   private AnalyticsLogger m_analytics;
   
   public ObdavikAdsServices(Activity context)
   {
      m_context = context;
      m_analytics = new AnalyticsLogger(m_context);
   }
   
   /// <summary>
   /// Open android market with ads application. 
   /// </summary>
   public void showAppAtMarket(String appPackage)
   {
       try
       {
           m_context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
       }
       catch (ActivityNotFoundException anfe)
       {
           // software isn't found
           m_analytics.logEvent("in_house_not_found_exception", "id", appPackage);
           // go to the developer's page at the market
           try
           {
               // Exceptions thrown inside this catch block skip the Throwable catch below; only
               // ActivityNotFoundException is swallowed here.
               m_context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
           }
           catch (ActivityNotFoundException noBrowser)
           {
               // nothing on the device opens web pages either
           }
       }
       catch (Throwable t)
       {
           // any other failure
           m_analytics.logEvent("in_house_unknown_failure", "id", appPackage);
       }
   }
   
   /// <summary>
   /// Get the shared preferences of the ads and check if this ad 
   /// was already shown once
   /// </summary>
   /// <param name="appName"> The ad app's name. </param>
   public boolean appAdWasShown(String appName)
   {
      // Stored per app under the app name plus "_add_show" in private prefs; an absent key reads
      // as not shown.
      return (m_context.getSharedPreferences(s_obdavikPreferences, Activity.MODE_PRIVATE).getBoolean(getAppAdShowSettingsString(appName), false));
   }
   
   public void setAppAdShow(String appName)
   {
       SharedPreferences.Editor e = m_context.getSharedPreferences(s_obdavikPreferences, Activity.MODE_PRIVATE).edit();
       e.putBoolean(getAppAdShowSettingsString(appName), true);
       // commit writes synchronously; its boolean result is not checked.
       e.commit();
   }
   
   public void resetAppAdShow(String appName)
   {
       SharedPreferences.Editor e = m_context.getSharedPreferences(s_obdavikPreferences, Activity.MODE_PRIVATE).edit();
       // Writes false rather than removing the key; reads treat both alike.
       e.putBoolean(getAppAdShowSettingsString(appName), false);
       e.commit();
   }
   
   private String getShowAdsButtonSettingsString()
   {
      return new String("show_ads_button_counter");
   }

   private String getAppAdShowSettingsString(String appName)
   {
       return new String(appName + "_add_show");
   }
   
   public boolean isAppInstalled(String appPackage)
   {
       try
       {
           // Flags 0 asks for no extra data; only whether the lookup succeeds matters.
           m_context.getPackageManager().getApplicationInfo(appPackage,0);
           return true;
       }
       catch(PackageManager.NameNotFoundException e)
       {
           return false;
       }
   }
   
   /**
    * Always true, so AppAdsProvider uses plain clicks except in the full version.
    */
   public boolean shallShowObdavikAdOnClick(){return true;}
}
