/*
 * A shared front over the ads engines that the game uses. The first getInstance call builds one
 * engine per type, in order, and later calls point every engine at the current activity. Banners
 * go to the first engine, or to the Admob engine for adaptive ones. A full page ad comes from the
 * first engine that has one ready. When none shows, the listener still gets onOpen then onClose at
 * once, so the caller's flow goes on.
 */
package com.obdavik.tech.monetization;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.RandomService;

import java.util.ArrayList;

// The game's one door to its ads engines; the first engine serves the banners
public class AdsMediator {
    public enum AdEngineType {
        ADMOB
    }

    private static AdsMediator s_instance = null;

    /**
     * The order follows the engineTypes passed on the first call and sets the priority for full
     * page ads.
     */
    private ArrayList<IAdsEngine> m_engines;

    public static AdsMediator getInstance(Activity context, AdEngineType[] engineTypes) {
        if (s_instance == null) {
            s_instance = new AdsMediator(context, engineTypes);
            return s_instance;
        }
        // A repeat call ignores engineTypes and only resets the engines to this activity.
        return getInstance(context);
    }

    public static AdsMediator getInstance(Activity context) {
        // Needs the two argument getInstance to have run first; otherwise s_instance is null.
        s_instance.reset(context);
        return s_instance;
    }

    private AdsMediator(Activity context, AdEngineType[] engineTypes) {
        m_engines = new ArrayList<>();
        for (AdEngineType engineType : engineTypes) {
            m_engines.add(createEngine(context, engineType));
        }
    }

    private static IAdsEngine createEngine(Activity context, AdEngineType engineType) {
        switch (engineType) {
            case ADMOB:
            default:
                return AdmobServices.getInstance(context);
        }
    }

    private void reset(Activity context) {
        for (IAdsEngine engine : m_engines) {
            engine.reset(context);
        }
    }

    public void createBanner(RelativeLayout layout, boolean insertBottom) {
        // Needs at least one engine, since get(0) throws on an empty list.
        IAdsEngine engine = m_engines.get(0);
        engine.insertBanner(layout, insertBottom);
        // the banner view may be one that hideBanner hid
        engine.showBanner(false);
    }

    public void createAdaptiveBanner(RelativeLayout layout, boolean insertBottom, int height) {
        for (IAdsEngine engine : m_engines) {
            // Only AdmobServices offers adaptive banners. Without one, nothing is inserted.
            if (engine instanceof AdmobServices) {
                AdmobServices admobServices = (AdmobServices) engine;
                admobServices.setAdaptiveBannerHeight(height);
                admobServices.insertAdaptiveBanner(layout, insertBottom);
                admobServices.showBanner(true);
                return;
            }
        }
    }

    public void hideBanner(boolean adaptive) {
        for (IAdsEngine engine : m_engines) {
            // Every engine is asked to hide, not only the one that holds the banner.
            engine.hideBanner(adaptive);
        }
    }

    public int getBannerHeight() {
        return m_engines.get(0).getBannerHeight();
    }

    public void requestNewFullPageAd(boolean recreate) {
        for (IAdsEngine engine : m_engines) {
            engine.requestNewFullPageAd(recreate);
        }
    }

    public void loadFullPageAd(FullPageAdListener listener) {
        for (IAdsEngine engine : m_engines) {
            // The first engine in list order with an ad ready wins. The later engines are not
            // asked.
            if (engine.hasFullPageAdToShow()) {
                engine.loadFullPageAd(listener);
                return;
            }
        }
        goOnWithoutAd(listener);
    }

    // shows a full page ad with the given percent chance, otherwise goes straight on
    public void randomlyLoadFullPageAd(FullPageAdListener listener, int percentage) {
        // Example: with percentage 30, the values 1..30 show an ad, so 30 of the 100 outcomes do.
        // A percentage of 0 or less never shows one, and 100 or more always does.
        if (RandomService.rand(1, 100) <= percentage) {
            loadFullPageAd(listener);
        } else {
            goOnWithoutAd(listener);
        }
    }

    private void goOnWithoutAd(FullPageAdListener listener) {
        // A null listener is allowed and simply skipped.
        if (listener != null) {
            listener.onOpen();
            listener.onClose();
        }
    }
}
