/*
 * Robolectric test of the ad provider's choice among weighted apps: a higher weight wins the first
 * pick, and a tapped app stops being promoted.
 */
package com.obdavik.tech.adsutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.obdavik.tech.forqanserviceslib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppAdsProviderTest
{
    // the heavy app is promoted first; once tapped it is remembered and loses its weight, so the light one follows
    @Test
    public void aPromotedAppTappedOnceIsNotPromotedAgain()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Pair<AppAd, Integer>> apps = new ArrayList<>();
        apps.add(Pair.create(new AppAd("light", R.drawable.jobs_b, "com.example.light", activity), 1));
        // The gap of 1000000 to 1 is what the first assertion relies on to see the heavy app
        // before the light one.
        apps.add(Pair.create(new AppAd("heavy", R.drawable.jobs_b, "com.example.heavy", activity), 1000000));
        AppAdsProvider provider = new AppAdsProvider(apps, 100, 100, R.drawable.google_play_badge, activity, false);

        assertEquals("com.example.heavy", tapAndGetStorePackage(provider, activity));
        assertEquals("com.example.light", tapAndGetStorePackage(provider, activity));
    }

    /**
     * Taps the ad's first child, then reads the store link that the tap launched, whose id query
     * parameter holds the app's package.
     */
    private static String tapAndGetStorePackage(AppAdsProvider provider, Activity activity)
    {
        ((ViewGroup) provider.getAppAd()).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees
        // the second tap's launch, not the first one again.
        return shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id");
    }
}
