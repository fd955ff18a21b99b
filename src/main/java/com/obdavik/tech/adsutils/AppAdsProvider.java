package com.obdavik.tech.adsutils;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.RandomService;

import java.util.ArrayList;

/**
 * Picks one app ad at random, each app's chance proportional to its weight, and skips apps already
 * shown or installed until all of them are.
 */
public class AppAdsProvider
{
    int m_playBadge;
    ArrayList<Pair<AppAd, Integer> > m_originalAppAdd;
    Integer[] m_appShowWeight;
    int m_addImageWidth;
    int m_addImageHeight;
    Activity m_context;
    ObdavikAdsServices m_services;
    AnalyticsLogger m_analyticsLogger;
    AppAd m_lastProvidedAd;
    boolean m_isFullVersion;
    RandomService m_randomService;

    // ctor
    public AppAdsProvider(ArrayList<Pair<AppAd, Integer>> appsList, int addImageWidth, int addImageHeight, int playBadge,
                          Activity context, boolean isFullVersion)
    {
        m_addImageWidth = addImageWidth;
        m_addImageHeight = addImageHeight;
        m_context = context;
        m_originalAppAdd = appsList;
        m_services = new ObdavikAdsServices(m_context);
        m_analyticsLogger = new AnalyticsLogger(m_context);
        m_lastProvidedAd = null;
        m_isFullVersion = isFullVersion;
        m_randomService = new RandomService();
        m_playBadge = playBadge;

        // One weight slot per list entry, indexed like appsList; getAppAd falls back to entry 0,
        // so the list must not be empty.
        m_appShowWeight = new Integer[appsList.size()];

        // set weights for the first time
        updateAppsAdShowWeight();
    }

    private void updateAppsAdShowWeight()
    {
        // check if all were shown or installed, if so - reset their show settings
        if(allAppsWereShownOrInstalled())
        {
            // Only the shown flags are cleared. Installed apps keep weight 0, so if all are
            // installed every weight is 0 and getAppAd falls back to the first app.
            resetAppShowSettings();
        }

        // go over all apps in the list
        for(int i = 0; i < m_originalAppAdd.size(); i++)
        {
            Pair<AppAd, Integer> app = m_originalAppAdd.get(i);
            String appName = app.first.m_appName;
            Integer weight;

            // apps already shown or installed get no weight
            boolean shownOrInstalled = m_services.appAdWasShown(appName) || m_services.isAppInstalled(app.first.m_appPackageName);
            // Example: a list weight of 3 gives 300. The shown flag is keyed by app name, the
            // installed check by package name.
            weight = (shownOrInstalled) ? (0) : (100 * app.second);

            // set weight
            m_appShowWeight[i] = weight;
        }
    }

    private boolean allAppsWereShownOrInstalled()
    {
        for (Pair<AppAd, Integer> app : m_originalAppAdd)
        {
            String appName = app.first.m_appName;
            if (!m_services.appAdWasShown(appName) && !m_services.isAppInstalled(app.first.m_appPackageName))
            {
                return false;
            }
        }
        return true;
    }

    private void resetAppShowSettings()
    {
        for (Pair<AppAd, Integer> app : m_originalAppAdd)
        {
            String appName = app.first.m_appName;
            m_services.resetAppAdShow(appName);
        }
    }

    private boolean allUpdsWereShown()
    {
        for (Pair<AppAd, Integer> app : m_originalAppAdd)
        {
            String appName = app.first.m_appName;
            if (!m_services.appAdWasShown(appName))
            {
                return false;
            }
        }
        return true;
    }

    public RelativeLayout getAppAd()
    {
        Log.i("", "getAppAd: started");
        // get the overall weight
        // calculate the random number for choosing which app to show
        // run on the percentile (of overall weight) and get it's show settings
        // return the app's pic (the image behind or a custom created layout
        int overallWeight = getOverallWeight();
        int weight = 0;
        // The loop only needs rand to land inside one slot's cumulative span; any rand not below
        // the total selects nothing.
        int rand = RandomService.rand(0, overallWeight);
        String lg = "getAppAd: overallWeight = " + overallWeight + ", rand = " + rand;
        Log.i("", lg);

        RelativeLayout adRelativeLayout = new RelativeLayout(m_context);
        adRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(m_addImageWidth, m_addImageHeight));

        m_lastProvidedAd = null;
        // Cumulative walk: with weights 300, 0, 100 and rand 350, the first slot ends at 300, the
        // zero slot is skipped, and index 2 is chosen since 350 < 400.
        for(int appNum = 0; appNum < m_appShowWeight.length; appNum++)
        {
            if(rand < weight + m_appShowWeight[appNum])
            {
                m_lastProvidedAd = m_originalAppAdd.get(appNum).first;
                break;
            }
            else
            {
                weight += m_appShowWeight[appNum];
            }
        }

        // just to be sure - see there's an app to propmote
        if(m_lastProvidedAd == null)
        {
            // Reached when every weight is 0 or rand is not below the total.
            m_lastProvidedAd = m_originalAppAdd.get(0).first;
        }
        lg = "getAppAd: app to show add for is " + m_lastProvidedAd.m_appName;
        Log.i("", lg);

        // now draw the image of the app-ad
        lg = "getAppAd; image width = " + m_addImageWidth + ", height = " + m_addImageHeight;
        Log.i("", lg);
        ImageView icon = new ImageView(m_context);
        icon.setBackgroundResource(m_lastProvidedAd.m_appAdIcon);
        icon.setLayoutParams(new RelativeLayout.LayoutParams(m_addImageWidth,m_addImageHeight));

        // shallShowObdavikAdOnClick always returns true, so only the full version uses a long
        // click; other versions open the store on a plain click.
        if(m_isFullVersion || !m_services.shallShowObdavikAdOnClick())
        {
            // Both listeners read m_lastProvidedAd when tapped, not when built, so after another
            // getAppAd call an older view opens the newest ad.
            icon.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    // show the app at market
                    m_services.showAppAtMarket(m_lastProvidedAd.m_appPackageName);
                    // keep the app as shown (won't be shown again)
                    m_services.setAppAdShow(m_lastProvidedAd.m_appName);

                    // Recompute right after marking shown so the next getAppAd skips this app, or
                    // resets all flags once no app is left.
                    updateAppsAdShowWeight();

                    // log that this app promotion was shown
                    m_analyticsLogger.logEvent("AdsProvider", "app", m_lastProvidedAd.m_appName);

                    return true;
                }
            });
        }
        else
        {
            icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // show the app at market
                    m_services.showAppAtMarket(m_lastProvidedAd.m_appPackageName);
                    // keep the app as shown (won't be shown again)
                    m_services.setAppAdShow(m_lastProvidedAd.m_appName);
                    // set new shows weight
                    updateAppsAdShowWeight();

                    // log that this app promotion was shown
                    m_analyticsLogger.logEvent("AdsProvider", "app", m_lastProvidedAd.m_appName);
                }
            });
        }

        adRelativeLayout.addView(icon);

        // add Google Play badge
        int badgeWidth = m_addImageWidth * 70 / 100;
        // 646 by 250 is the badge's width-to-height ratio; multiplying first keeps integer
        // precision. Example: a 400 px wide image gives a 280 px badge 108 px high, left margin
        // 60.
        int badgeHeight = 250 * badgeWidth / 646; // calculated by dividing play badge's height and width
        int badgeLeftMargin = (m_addImageWidth - badgeWidth) / 2;
        // Puts the badge's bottom on the image's bottom edge.
        int badgeTopMargin = m_addImageHeight - badgeHeight;

        ImageView badge = new ImageView(m_context);
        badge.setBackgroundResource(m_playBadge);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeWidth, badgeHeight);
        badgeParams.setMargins(badgeLeftMargin, badgeTopMargin, 0, 0);
        adRelativeLayout.addView(badge, badgeParams);

        return adRelativeLayout;
    }

    private int getOverallWeight()
    {
        int overallWeight = 0;
        for(Integer w : m_appShowWeight)
        {
            overallWeight += w;
        }
        return overallWeight;
    }

    public void setPlayBadge(int badgeRes){m_playBadge = badgeRes;}
}
