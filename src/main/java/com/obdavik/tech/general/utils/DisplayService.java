/*
 * Reads the screen's pixel size once, when built, and derives a side margin from it.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayService {

    private int m_width;
    private int m_height;

    public DisplayService(Activity context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        m_width = metrics.widthPixels;
        m_height = metrics.heightPixels;
    }

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }

    // a small margin in proportion to the screen
    public int getRegularSideMargin() {
        // Example: 1080 by 1920 gives 1080 / 30 = 36 pixels. Using the shorter side keeps the
        // margin the same in both orientations.
        return Math.min(m_width, m_height) / 30;
    }
}
