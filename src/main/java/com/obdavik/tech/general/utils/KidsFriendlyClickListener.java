package com.obdavik.tech.general.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Callable;

public class KidsFriendlyClickListener implements View.OnClickListener
{
    // a child taps a button several times in a row: only the first tap of the burst counts
    private static final long BURST_MILLIS = 1000;

    private Callable<Void> m_action;
    /**
     * Starting one burst in the past lets the very first tap run.
     */
    private long           m_lastRunTime = -BURST_MILLIS;

    public KidsFriendlyClickListener(Callable<Void> action)
    {
        m_action = action;
    }

    @Override
    public void onClick(View view)
    {
        // uptimeMillis does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        if (now - m_lastRunTime < BURST_MILLIS)
            return;
        m_lastRunTime = now;
        try
        {
            m_action.call();
        }
        catch (Exception e)
        {
            // call() may throw a checked exception, which is passed on unchecked. The tap still
            // counts toward the burst.
            throw new RuntimeException(e);
        }
    }
}
