/*
 * Checks whether certain social apps are installed and builds plain-text share intents aimed at
 * them. Each ShareTool constant maps to one package name in GetPackageName, and both the install
 * checks and the intent builders go through that mapping, so a new tool needs a constant and a
 * case there.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ShareService {
    public enum ShareTool
    {
        FB,
        VK,
        Twitter,
        Whatsapp
    }

    private Activity m_context;

    public ShareService(Activity context)
    {
        m_context = context;
    }

    public boolean IsVKInstalled()
    {
        return IsToolInstalled(ShareTool.VK);
    }

    public boolean IsFBInstalled()
    {
        return IsToolInstalled(ShareTool.FB);
    }

    public boolean IsTwitterInstalled()
    {
        return IsToolInstalled(ShareTool.Twitter);
    }

    public boolean IsWhatsappInstalled()
    {
        return IsToolInstalled(ShareTool.Whatsapp);
    }

    public int GetAvailableShareTools()
    {
        // Counts the four tools, so the result is between 0 and 4.
        int num = 0;

        if(IsVKInstalled())
        {
            num ++;
        }
        if(IsFBInstalled())
        {
            num ++;
        }
        if(IsTwitterInstalled())
        {
            num ++;
        }
        if(IsWhatsappInstalled())
        {
            num ++;
        }

        return num;
    }

    public Intent GetFBIntent(String message)
    {
        return GetToolIntent(ShareTool.FB, message);
    }

    public Intent GetVKIntent(String message)
    {
        return GetToolIntent(ShareTool.VK, message);
    }

    public Intent GetTwitterIntent(String message)
    {
        return GetToolIntent(ShareTool.Twitter, message);
    }

    public Intent GetWhatsappIntent(String message)
    {
        return GetToolIntent(ShareTool.Whatsapp, message);
    }

    /**
     * The intent is built even when the app is missing, and starting it then throws
     * ActivityNotFoundException, so callers should check the matching Is...Installed method first.
     */
    private Intent GetToolIntent(ShareTool tool, String message)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        // setPackage limits resolution to activities of that one package.
        share.setPackage(GetPackageName(tool));

        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);

        return share;
    }

    private String GetPackageName(ShareTool tool)
    {
        switch (tool)
        {
            case VK:
                return "com.vkontakte.android";
            case FB:
                return "com.facebook.katana";
            case Twitter:
                return "com.twitter.android";
            case Whatsapp:
                return "com.whatsapp";
        }

        // Reached by no current constant; Java still requires a return after the switch. A null
        // tool throws at the switch instead.
        return "com.facebook.katana";   //default
    }

    public boolean IsAppInstalled(String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed
            // or not visible to this app, which maps to false.
            m_context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean IsToolInstalled(ShareTool tool)
    {
        return IsAppInstalled(GetPackageName(tool));
    }
}
