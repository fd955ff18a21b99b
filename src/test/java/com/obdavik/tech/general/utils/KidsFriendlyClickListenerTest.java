/*
 * Checks that the click listener lets a quick burst of taps run its action once and runs it again
 * after the taps have paused.
 */
package com.obdavik.tech.general.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KidsFriendlyClickListenerTest
{
    @Test
    public void aBurstOfTapsRunsOnce()
    {
        // A one-element array lets the lambda count calls, since a captured local int could not be
        // changed.
        final int[] calls = {0};
        KidsFriendlyClickListener listener = new KidsFriendlyClickListener(() -> {
            calls[0]++;
            return null;
        });
        View button = new View(RuntimeEnvironment.getApplication());
        for (int tap = 0; tap < 4; tap++)
        {
            listener.onClick(button);
            // Four taps 150 ms apart still count as one, so the listener's quiet period is longer
            // than 150 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        assertEquals(1, calls[0]);
        // After two quiet seconds the listener accepts a tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        listener.onClick(button);
        assertEquals(2, calls[0]);
    }
}
