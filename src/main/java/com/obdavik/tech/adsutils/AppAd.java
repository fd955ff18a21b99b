package com.obdavik.tech.adsutils;

import android.app.Activity;
import android.content.Context;

/**
 * Orders ads freshest first: apps neither installed nor shown come before shown ones, shown before
 * installed, and ties go to the larger weight.
 */
public class AppAd implements Comparable<AppAd>
{
    public Integer m_appAdIcon;
    public String m_appPackageName;
    public String m_appName;
    public Context m_context;
    public int m_weight;
    public ObdavikAdsServices m_services;
    
    // ctor
    public AppAd(String appName, Integer appAdIcon, String appPackageName, Activity context)
    {
        m_appAdIcon = appAdIcon;
        m_appPackageName = appPackageName;
        m_appName = appName;
        m_context = context;
        m_weight = 10; // ? is this the best default weight ?
        m_services = new ObdavikAdsServices(context);
    }

    public AppAd(String appName, Integer appAdIcon, String appPackageName, int weight, Activity context)
    {
        m_appAdIcon = appAdIcon;
        m_appPackageName = appPackageName;
        m_appName = appName;
        m_context = context;
        m_weight = weight;
        m_services = new ObdavikAdsServices(context);
    }

    @Override
    public int compareTo(AppAd other)
    {
        // Stays 0 only when score and weight both match, so such ads keep their relative order in
        // a stable sort.
        int compareRes = 0;
        // get show status for both apps
        boolean ourInstalled = (m_services.isAppInstalled(m_appPackageName));
        // Each comparison queries the package manager and preferences again, so one sort makes
        // many such lookups.
        boolean otherInstalled = (m_services.isAppInstalled(other.m_appPackageName));
        boolean ourShow = (m_services.appAdWasShown(m_appPackageName));
        boolean otherShow = (m_services.appAdWasShown(other.m_appPackageName));

        // installed or already shown apps get a lower sum - the highest sum is the most "fresh"
        int ourShowVal = (ourInstalled ? -4 : 0) + (ourShow ? -2 : 0);
        // Scores: fresh 0, shown -2, installed -4, both -6, so being installed pushes an app back
        // further than being shown.
        int otherShowVal = (otherInstalled ? -4 : 0) + (otherShow ? -2 : 0);

        // the one with the highest status is promoted (first in the receiving collection)
        if(ourShowVal < otherShowVal)
        {
            return 1;
        }
        else if(ourShowVal > otherShowVal)
        {
            return -1;
        }
        // the status is the same for these apps!
        // the larger weight pushes the item forward
        else
        {
            if(m_weight < other.m_weight)
            {
                compareRes = 1;
            }
            else if(m_weight > other.m_weight)
            {
                compareRes = -1;
            }

            return compareRes;
        }
    }
}
