/*
 * Thin wrapper that sends named events to Firebase Analytics, either with no parameters or with a
 * single string parameter.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger
{
    private FirebaseAnalytics m_logger;

    public AnalyticsLogger(Activity activity)
    {
        m_logger = FirebaseAnalytics.getInstance(activity);
    }

    public void logEvent(String eventName)
    {
        // An empty Bundle is sent so that the event carries no parameters.
        Bundle params = new Bundle();
        m_logger.logEvent(eventName, params);
    }

    public void logEvent(String eventName, String paramName, String param)
    {
        Bundle params = new Bundle();
        params.putString(paramName, param);
        m_logger.logEvent(eventName, params);
    }
}
