package com.obdavik.tech.general.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class MemoryManagement
{
    // detaches the drawables of a view tree so the old page's bitmaps can be collected, and empties it
    public static void unbindDrawables(View view)
    {
        // Clearing the callback drops the drawable's reference back to its view.
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        // an AdapterView owns its children and does not support removeAllViews
        if (view instanceof ViewGroup && !(view instanceof AdapterView))
        {
            ViewGroup group = (ViewGroup) view;
            // Children are visited before removeAllViews; afterwards none would be left to visit.
            for (int i = 0; i < group.getChildCount(); i++)
                unbindDrawables(group.getChildAt(i));
            group.removeAllViews();
        }
    }

    public static void clearView(View view)
    {
        unbindDrawables(view);
        // Also drops the root's own background, which unbindDrawables leaves set.
        view.setBackground(null);
    }

    public static void removeView(View view)
    {
        // the page holding the view may have been emptied before a delayed removal runs
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
    }
}
