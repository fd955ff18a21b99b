/*
 * Robolectric test of the paged horizontal scroll view. It checks that a page chosen before layout
 * is applied once the view is laid out. It also checks that releasing the finger between pages
 * settles on the nearest page and reports it to the listener.
 */
package com.obdavik.tech.general.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizontalPageScrollViewTest
{
    @Test
    public void releaseSettlesOnTheNearestPageAndTellsTheListener()
    {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> pages = new ArrayList<Integer>();
        HorizontalPageScrollView view = new HorizontalPageScrollView(context, pages::add, 3, 100);
        View content = new View(context);
        // The content is 300 wide in a viewport that is 100 wide, which leaves room for three
        // pages of 100 pixels.
        content.setMinimumWidth(300);
        view.addView(content);
        // the page builders pick the page before the view is laid out
        view.scrollToPage(3);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 50);
        // Pages count from 1: page 3 starts at (3 - 1) * 100 = 200.
        assertEquals(200, view.getScrollX());

        // At scroll 60, the page start at 100 is 40 away and the one at 0 is 60 away, so the
        // release should settle on page 2.
        view.scrollTo(60, 0);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second of looper time lets the settling animation run out. computeScroll then
        // applies the scroller's final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.computeScroll();
        assertEquals(100, view.getScrollX());
        // The listener heard 3 for the page set before layout, then 2 for the page the release
        // settled on.
        assertEquals(Arrays.asList(3, 2), pages);
    }
}
