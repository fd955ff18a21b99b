/*
 * Checks that unbinding drawables walks nested view groups and leaves every group it reaches with
 * no children.
 */
package com.obdavik.tech.general.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryManagementTest
{
    @Test
    public void unbindDrawablesEmptiesThePage()
    {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout page = new RelativeLayout(context);
        RelativeLayout inner = new RelativeLayout(context);
        inner.addView(new ImageView(context));
        page.addView(inner);
        // AdapterView subclasses such as GridView throw on removeAllViews, so this child checks
        // that the walk handles one without failing.
        page.addView(new GridView(context));
        MemoryManagement.unbindDrawables(page);
        assertEquals(0, page.getChildCount());
        assertEquals(0, inner.getChildCount());
    }
}
