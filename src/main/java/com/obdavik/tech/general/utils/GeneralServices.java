package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class GeneralServices
{
    public static int GetMinutesSinceFirstInstallation(Activity activity)
    {
        try
        {
            long firstInstallTime = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
            return (int) ((System.currentTimeMillis() - firstInstallTime) / 60000);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }
}
