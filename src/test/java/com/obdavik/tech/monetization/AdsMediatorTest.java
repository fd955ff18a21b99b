/*
 * Tests AdsMediator with only the ADMOB engine, inside a plain Robolectric activity. setUp clears
 * the static instances of AdsMediator and AdmobServices by reflection so that each test builds
 * them afresh. It then gets the mediator and RemoteConfig and drains the main looper. Full-page
 * requests report to a listener that appends "open " and "close " to m_calls, so a test can check
 * which calls the listener got and in what order.
 */
package com.obdavik.tech.monetization;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsMediatorTest {
    private Activity m_activity;
    private AdsMediator m_adsMediator;
    /**
     * Shared by the listener and the assertions. A new instance per test keeps each test's record
     * separate.
     */
    private final StringBuilder m_calls = new StringBuilder();
    private final FullPageAdListener m_listener = new FullPageAdListener() {
        @Override
        public void onOpen() {
            m_calls.append("open ");
        }

        @Override
        public void onClose() {
            m_calls.append("close ");
        }
    };

    @Before
    public void setUp() {
        m_activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a new process: no ads engine yet
        ReflectionHelpers.setStaticField(AdsMediator.class, "s_instance", null);
        ReflectionHelpers.setStaticField(AdmobServices.class, "m_instance", null);
        // as the splash screen does
        m_adsMediator = AdsMediator.getInstance(m_activity, new AdsMediator.AdEngineType[]{AdsMediator.AdEngineType.ADMOB});
        RemoteConfig.getInstance(m_activity);
        shadowOf(getMainLooper()).idle();
    }

    private ViewGroup bannerHolder(RelativeLayout layout) {
        // The banner holder is taken as the last child the mediator added to the layout.
        return (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void admobEngineServesBannersAndFullPageRequestsEndThroughTheListener() {
        RelativeLayout layout = new RelativeLayout(m_activity);
        m_adsMediator.createBanner(layout, true);
        assertTrue(bannerHolder(layout).getChildAt(0) instanceof AdView);
        m_adsMediator.createAdaptiveBanner(layout, true, 120);
        // The height passed in, 120, becomes the holder's layout height.
        assertEquals(120, bannerHolder(layout).getLayoutParams().height);
        assertTrue(bannerHolder(layout).getChildAt(0) instanceof AdView);

        m_adsMediator.requestNewFullPageAd(false);
        shadowOf(getMainLooper()).idle();
        m_adsMediator.loadFullPageAd(m_listener);
        // With a null listener nothing is appended, so the expected string comes from the two
        // calls made with m_listener.
        m_adsMediator.loadFullPageAd(null);
        m_adsMediator.randomlyLoadFullPageAd(m_listener, 0);
        // Two full-page requests with the listener give two open and close pairs, in order.
        assertEquals("open close open close ", m_calls.toString());
    }

    @Test
    public void disabledAdsShowNoBannerAndListenersStillRun() {
        // as ApplicationController.setFullVersionPurchase does
        AdmobServices.getInstance(m_activity).disableAds();
        RelativeLayout layout = new RelativeLayout(m_activity);
        m_adsMediator.createBanner(layout, true);
        // A holder is still added, but with no ad view inside it.
        assertEquals(0, bannerHolder(layout).getChildCount());
        m_adsMediator.createAdaptiveBanner(layout, true, 120);
        assertEquals(0, bannerHolder(layout).getChildCount());

        m_adsMediator.loadFullPageAd(m_listener);
        m_adsMediator.randomlyLoadFullPageAd(m_listener, 100);
        // Even with ads disabled, both full-page calls reach the listener with an open then a
        // close.
        assertEquals("open close open close ", m_calls.toString());
    }

    // a game with one kind of banner unit (an empty one is none): the other kind is left out, and asking for it does no harm
    @Test
    public void aMissingBannerUnitGivesNoBannerOfThatKind() {
        ReflectionHelpers.setStaticField(AdmobServices.class, "m_instance", null);
        AdmobServices adaptiveOnly = AdmobServices.getInstance(m_activity, "salamu_alikum", "full_page", new String(""), "adaptive_banner", "rewarded_video");
        RelativeLayout layout = new RelativeLayout(m_activity);
        adaptiveOnly.insertBanner(layout, true);
        // The layout gets no child at all, not even an empty holder.
        assertEquals(0, layout.getChildCount());
        adaptiveOnly.showBanner(false);
        adaptiveOnly.requestNewBannerAd();
        assertFalse(adaptiveOnly.hasBannerAdToShow());

        // Cleared again so that getInstance builds a new instance with this second set of units
        // instead of returning the first.
        ReflectionHelpers.setStaticField(AdmobServices.class, "m_instance", null);
        AdmobServices smartOnly = AdmobServices.getInstance(m_activity, "salamu_alikum", "full_page", "banner", null, "rewarded_video");
        smartOnly.setAdaptiveBannerHeight(120);
        smartOnly.insertAdaptiveBanner(layout, true);
        assertEquals(0, layout.getChildCount());
    }
}
