/*
 * Tells how many whole minutes have passed since the app was first installed.
 */
package com.obdavik.tech.general.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GeneralServices
{
    public static int GetMinutesSinceFirstInstallation(Context context)
    {
        try
        {
            long firstInstallTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division drops partial minutes, so 90 seconds gives 1.
            return (int) ((System.currentTimeMillis() - firstInstallTime) / 60000);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The app's own package should always be found; if it is not, this answers as if just
            // installed.
            return 0;
        }
    }
}
