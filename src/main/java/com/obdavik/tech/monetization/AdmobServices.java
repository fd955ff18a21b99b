/*
 * Wraps the Mobile Ads SDK behind IAdsEngine as one shared instance. It loads and shows one
 * interstitial, one rewarded ad and up to two banners, a smart one and an adaptive one, for the
 * current Activity. getInstance builds the instance; the constructor settles the unit ids,
 * initializes the SDK and calls reset, which binds everything to an Activity and starts the loads.
 * Asynchronous load callbacks store each full-screen ad in a field; loadFullPageAd or
 * loadRewardedVideo shows it, and dismissal or a show failure clears the field and starts the next
 * load. m_adsEnabled decides whether interstitials and banners are reported or inserted, but
 * rewarded ads ignore it.
 */
package com.obdavik.tech.monetization;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdavik.tech.forqanserviceslib.R;
import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.DisplayService;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.OnRemoteConfigLoadListener;
import com.obdavik.tech.general.utils.RemoteConfig;
import com.obdavik.tech.general.utils.RewardedVideoAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class AdmobServices implements IAdsEngine, OnRemoteConfigLoadListener {
    public static final String TAG = "[ADMOB_SERVICE]";
    /**
     * The single shared instance. Once it exists, both getInstance overloads return it and ignore
     * their arguments, including the Activity, so moving to another Activity needs an explicit
     * reset call.
     */
    private static AdmobServices m_instance = null;

    /**
     * Listener of the most recent show call. The SDK callbacks read this field when each event
     * fires, so a newer call replaces the listener even for an ad that is already on screen.
     */
    private FullPageAdListener m_currentInterstitialAdListener = null;
    private RewardedVideoAdListener m_currentRewardedVideoAdListener = null;

    /**
     * Activity used to load and show ads and to build each banner AdView. Only reset replaces it.
     */
    private Activity m_context;
    /**
     * Width in pixels, taken from DisplayService. It sets the width of each banner container and
     * the adaptive ad width; a value of 0 makes getSize fall back to the display metrics.
     */
    private int m_displayWidth;
    private boolean m_adsEnabled;

    /**
     * Null until a load callback delivers an ad, and set back to null after it is dismissed or
     * fails to show, so non-null means an ad is ready to show.
     */
    private InterstitialAd m_adMobFullPageAd;
    private RewardedAd m_rewardedVideoAd;
    private AdmobBanner m_smartBanner;
    private AdmobBanner m_adaptiveBanner;

    /**
     * A null or empty banner id means that banner is never created, and its show, hide and insert
     * calls return early.
     */
    private String m_smartBannerAdUnit;
    private String m_adaptiveBannerAdUnit;
    private String m_fullPageAdsUnit;
    private String m_rewardeVideoAdUnit;

    private AnalyticsLogger m_analyticsLogger;

    /**
     * Reads the five unit ids from string resources and creates the instance with analytics
     * logging on. It also registers for remote-config completion, so executeRemoteConfigLoad can
     * swap the interstitial unit later.
     */
    public static AdmobServices getInstance(Activity context) {
        if (m_instance == null) {
            String salamuAlikumAd = context.getResources().getString(R.string.salamu_alikum_ad_id);
            String fullPageAdUnit = context.getResources().getString(R.string.full_page_ad_id);
            String smartBannerAdUnit = context.getResources().getString(R.string.banner_ad_id);
            String adaptiveBannerAdUnit = context.getResources().getString(R.string.adaptive_banner_ad_id);
            String rewardedVideoAdUnit = context.getResources().getString(R.string.rewarded_video_ad_id);

            m_instance = new AdmobServices(context,
                                            salamuAlikumAd,
                                            fullPageAdUnit,
                                            smartBannerAdUnit,
                                            adaptiveBannerAdUnit,
                                            rewardedVideoAdUnit, true);

            RemoteConfig.getInstance(context).registerLoadCompletionListener(m_instance);
        }
        return m_instance;
    }

    /**
     * Same as the resource-based overload, except the caller supplies the unit ids and analytics
     * logging is off.
     */
    public static AdmobServices getInstance(Activity context,
                                       String salamuAlikumAdUnit,
                                       String fullPageAdUnit,
                                       String smartBannerAdUnit,
                                       String adaptiveBannerAdUnit,
                                       String rewardedVideoAdUnit) {
        Log.i(TAG, "at AdmobServices getInstance");
        if (m_instance == null) {
            Log.i(TAG, "Creating AdmobServices instace");
            m_instance = new AdmobServices(context,
                                            salamuAlikumAdUnit,
                                            fullPageAdUnit,
                                            smartBannerAdUnit,
                                            adaptiveBannerAdUnit,
                                            rewardedVideoAdUnit, false);

            RemoteConfig.getInstance(context).registerLoadCompletionListener(m_instance);
        }
        return m_instance;
    }

    /**
     * The unit ids must be settled before reset at the end, because reset starts the interstitial
     * and rewarded loads with them.
     */
    private AdmobServices(Activity context,
                            String salamuAlikumUnit,
                            String fullPageAdUnit,
                            String smartBannerAdUnit,
                            String adaptiveBannerAdUnit,
                            String rewardedVideoAdUnit,
                            Boolean logAnalytics)
    {
        m_fullPageAdsUnit = fullPageAdUnit;

        RemoteConfig remoteConfig = RemoteConfig.getInstance(context);

        String cfg_fullPageAdId = remoteConfig.getConfigVarValue("full_page_unit_id");
        // A non-null, non-empty remote value replaces the supplied full-page id; otherwise the
        // supplied id stays in use.
        if (cfg_fullPageAdId != null && !cfg_fullPageAdId.isEmpty() && cfg_fullPageAdId != "")
        {
            Log.i(TAG, "AdmobService constructor; Remote config full_page_unit_id = " + cfg_fullPageAdId);
            m_fullPageAdsUnit = cfg_fullPageAdId;
        }

        m_smartBannerAdUnit = smartBannerAdUnit;
        m_adaptiveBannerAdUnit  = adaptiveBannerAdUnit;
        m_rewardeVideoAdUnit  = rewardedVideoAdUnit;

        // The completion callback is empty, so reset below issues its loads without waiting for
        // initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Only debuggable builds register the listed test device id for ad requests; other builds
        // leave the request configuration alone.
        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isDebug) {
            Log.i(TAG, "TEST Ads are being built...");
            List<String> testDeviceIds = Arrays.asList("339F6E7CCA009EE534B39AB1F2B7BDFF");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
        // Stays null unless logAnalytics is true; logEvent checks for null and does nothing in
        // that case.
        m_analyticsLogger = null;
        if (logAnalytics) {
            m_analyticsLogger = new AnalyticsLogger(context);
        }

        reset(context);
    }

    /**
     * Rebinds to an Activity and reloads every ad. Any interstitial or rewarded ad already loaded
     * is thrown away, and m_adsEnabled is forced back to true, which undoes an earlier disableAds.
     * On the first call from the constructor, m_context and both banners are null, so nothing is
     * destroyed.
     */
    @Override
    public void reset(Activity context) {
        Log.i(TAG, "at reset...");

        // the banners of the previous activity go with it
        if (m_context != context) {
            if (m_smartBanner != null) m_smartBanner.getView().destroy();
            if (m_adaptiveBanner != null) m_adaptiveBanner.getView().destroy();
        }
        m_context = context;
        // Measured again for the new Activity, because the banner containers and the adaptive size
        // depend on it.
        m_displayWidth = new DisplayService(m_context).getWidth();

        m_adsEnabled = true;

        // createInterstitialAd returns early while an ad is held, so clearing the field here
        // forces a fresh load for the new Activity.
        m_adMobFullPageAd = null;
        createInterstitialAd();

        // Each new AdmobBanner builds its AdView at once. A smart banner starts loading right
        // away; an adaptive banner starts with height -1 and waits until a height is known.
        if (!isEmpty(m_smartBannerAdUnit)) {
            m_smartBanner = new AdmobBanner(m_smartBannerAdUnit, BannerType.SMART);
        }
        if (!isEmpty(m_adaptiveBannerAdUnit)) {
            m_adaptiveBanner = new AdmobBanner(m_adaptiveBannerAdUnit, BannerType.ADAPTIVE);
        }

        // Cleared for the same reason as the interstitial, since createRewardedVideo skips while
        // an ad is held.
        m_rewardedVideoAd = null;
        createRewardedVideo();
    }

    /**
     * Does nothing while an ad is held. Otherwise it starts an asynchronous load, and the result
     * reaches m_adMobFullPageAd only inside the callback, so hasFullPageAdToShow stays false until
     * then.
     */
    private void createInterstitialAd() {
        if  (m_adMobFullPageAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(m_context, m_fullPageAdsUnit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                m_adMobFullPageAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d(TAG, loadAdError.toString());
                // Leaves the field null, so the next requestNewFullPageAd or dismissal starts
                // another load.
                m_adMobFullPageAd = null;
            }
        });
    }

    private Boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * A fresh default request for each banner load.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * SMART banners use the fixed SMART_BANNER size. ADAPTIVE banners get a size built from the
     * display width and the height given to setAdaptiveBannerHeight.
     */
    public enum BannerType {
        SMART, ADAPTIVE
    }

    /**
     * Only the smart banner is reloaded here; the adaptive banner reloads through its own insert
     * path.
     */
    @Override
    public void requestNewBannerAd() {
        if (m_smartBanner != null) {
            m_smartBanner.requestNewBannerAd();
        }
    }

    /**
     * Skips when there is no rewarded unit id or when an ad is already held.
     */
    private void createRewardedVideo() {
        if (m_rewardeVideoAdUnit == null || m_rewardedVideoAd != null)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(m_context, m_rewardeVideoAdUnit, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.toString());
                        m_rewardedVideoAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // From this point hasRewardedVideo returns true and loadRewardedVideo can
                        // show the ad.
                        m_rewardedVideoAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });
    }

    /**
     * Always reports the SMART_BANNER height for the current Activity, whatever banner is shown
     * and whether ads are enabled.
     */
    @Override
    public int getBannerHeight() {
        return getSmartBannerHeight(m_context);
    }

    public static int getSmartBannerHeight(Activity context) {
        return AdSize.SMART_BANNER.getHeightInPixels(context);
    }

    /**
     * Called by RemoteConfig once its values load. A non-empty full_page_unit_id replaces the
     * unit, discards any interstitial already held and starts a new load with the new id;
     * otherwise nothing changes.
     */
    @Override
    public void executeRemoteConfigLoad() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance(this.m_context);

        String cfg_fullPageAdId = remoteConfig.getConfigVarValue("full_page_unit_id");
        if (cfg_fullPageAdId != null && !cfg_fullPageAdId.isEmpty() && cfg_fullPageAdId != "")
        {
            Log.i(TAG, "AdmobService executeRemoteConfigLoad; Remote config full_page_unit_id = " + cfg_fullPageAdId);
            m_fullPageAdsUnit = cfg_fullPageAdId;

            m_adMobFullPageAd = null;
            createInterstitialAd();
        }
    }

    private void logEvent(String event) {
        if (m_analyticsLogger != null) {
            m_analyticsLogger.logEvent(event);
        }
    }

    /**
     * Owns one AdView and acts as its own AdListener, tracking in m_hasBannerAd whether an ad has
     * loaded. m_height is in pixels, and -1 means the adaptive height is not known yet.
     */
    private class AdmobBanner extends AdListener  {
        private AdView m_banner;
        private Boolean m_hasBannerAd;
        private String m_adUnit;
        private BannerType m_type;
        private int m_height;

        public AdmobBanner(String bannerAdUnit, BannerType type) {
            m_adUnit = bannerAdUnit;
            m_type = type;
            // Smart banners know their pixel height at once. Adaptive banners start at -1 until
            // setHeight supplies a real value.
            m_height = m_type == BannerType.ADAPTIVE ? -1 : getSmartBannerHeight(m_context);
            createAdMobView();
        }

        public boolean hasBannerAd() {
            return m_hasBannerAd;
        }

        public AdView getView() { return m_banner; }

        /**
         * Each call replaces the AdView and destroys the previous one. The new view has no ad
         * size, so requestNewBannerAd sets one before loading.
         */
        public void createAdMobView() {
            Log.i(TAG, "at createAdMobView");

            if (m_banner != null) {
                m_banner.destroy();
            }

            m_banner = new AdView(m_context);
            m_banner.setAdUnitId(m_adUnit);
            m_banner.setAdListener(this);
            m_hasBannerAd = false;

            // An adaptive banner with height -1 does not load, because getSize would build its
            // size from -1.
            if (m_type == BannerType.SMART || m_height != -1) {
                requestNewBannerAd();
            }
        }

        /**
         * Logs banner_ad_shown only if the view is already in a layout. Attaching a view that has
         * no parent is logged separately in addAdMobView.
         */
        @Override
        public void onAdLoaded() {
            m_hasBannerAd = true;
            if (m_banner.getParent() != null) {
                logEvent("banner_ad_shown");
            }
            Log.i("Ads", "MK: banner ad was loaded");
        }

        /**
         * After the user returns from the ad's opened content, a new ad is requested at once.
         */
        @Override
        public void onAdClosed() {
            Log.i("Ads", "MK : banner ad was closed");
            m_hasBannerAd = false;
            requestNewBannerAd();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            m_hasBannerAd = false;
            Log.i("Ads", "MK: banner ad failed to load with error " + loadAdError);
        }

        @Override
        public void onAdOpened() {
            Log.i("Ads", "MK: banner ad was opened");
        }

        /**
         * The SDK accepts an ad size only once per AdView, so the size is set only while it is
         * still unset. Because createAdMobView builds a new view, each new view gets its size
         * here.
         */
        public void requestNewBannerAd() {
            Log.i(TAG, "at requestNewBannerAd ...");
            if (m_banner.getAdSize() == null) {
                if (m_type == BannerType.SMART) {
                    m_banner.setAdSize(AdSize.SMART_BANNER);
                } else {
                    m_banner.setAdSize(getSize());
                }
            }

            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread with one, normally the main thread. The load then runs later on that thread.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final AdRequest adRequest = getAdRequest();
                    m_banner.loadAd(adRequest);
                }
            });
        }

        /**
         * With no loaded ad, the AdView is rebuilt and a new request starts before attaching. The
         * container is m_displayWidth by getHeight(): 0 when ads are disabled, and for an adaptive
         * banner still at -1, a height that layout params read as MATCH_PARENT.
         */
        public void insertBanner(RelativeLayout mainLayout, boolean insertBottom) {
            if (!m_hasBannerAd) {
                createAdMobView();
            }
            final RelativeLayout bannerRelativeLayout = new RelativeLayout(m_context);
            Log.i(TAG, "BannerHeight = " + getHeight());

            RelativeLayout.LayoutParams bannerRelativeLayoutParams =
                    new RelativeLayout.LayoutParams(m_displayWidth , getHeight());
            // insertBottom pins the container to the bottom of mainLayout; otherwise it is pinned
            // to the top.
            bannerRelativeLayoutParams.addRule(insertBottom?RelativeLayout.ALIGN_PARENT_BOTTOM:RelativeLayout.ALIGN_PARENT_TOP);
            mainLayout.addView(bannerRelativeLayout, bannerRelativeLayoutParams);
            insertBannerAd(bannerRelativeLayout);
        }

        /**
         * When ads are disabled, the empty container stays in the layout and no AdView is
         * attached.
         */
        private void insertBannerAd(RelativeLayout targetLayout) {
            if (!m_adsEnabled) {
                return;
            }
            addAdMobView(targetLayout);
        }

        /**
         * A View can have only one parent, so the AdView is removed from any earlier container
         * before it is centered in the new one.
         */
        private void addAdMobView(RelativeLayout targetLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Counts a display only when the view is not yet in any layout, so moving an attached
            // view between containers is not logged again.
            if (m_banner.getParent() == null) {
                logEvent("banner_ad_shown");
            }
            if (m_banner.getParent() != null) {
                ((ViewGroup) m_banner.getParent()).removeView(m_banner);
            }
            targetLayout.addView(m_banner, rlp);
        }

        /**
         * -1 is ignored, so the current height stays. The new height does not resize or reload an
         * AdView that is already built; it takes effect the next time createAdMobView runs.
         */
        public void setHeight(int height) {
            if (height != -1) {
                m_height = height;
            }
        }

        /**
         * Returns 0 while ads are disabled, so callers reserve no space for the banner.
         */
        public int getHeight() {
            return isAdsVersion()?m_height:0;
        }

        /**
         * Converts pixels to the dp values AdSize expects. For example, a width of 1080 px at
         * density 2.75 gives (int) 392.7 = 392 dp, and m_height 150 px gives (int) 54.5 = 54 dp.
         */
        private AdSize getSize() {
            int adWidthPixels = m_displayWidth;

            Display display = m_context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // A width of 0 from DisplayService falls back to the full display width in pixels.
            if (adWidthPixels == 0)
                adWidthPixels = outMetrics.widthPixels;
            int adWidth = (int)(adWidthPixels / density);
            int adHeight = (int)(m_height / density);
            return new AdSize(adWidth, adHeight);
        }

    }

    private boolean isAdsVersion() {
        return m_adsEnabled;
    }

    /**
     * Only flips the flag. Banners already visible stay visible, and held ads are kept. reset
     * turns the flag back on.
     */
    @Override
    public void disableAds() {
        m_adsEnabled = false;
    }

    @Override
    public void enableAds() {
        m_adsEnabled = true;
    }

    @Override
    public void showBanner(Boolean adaptive) {
        // Picks the adaptive or the smart banner. The chosen one may be null, and the overload
        // below then does nothing.
        if (adaptive) {
            showBanner(m_adaptiveBanner);
        } else {
            showBanner(m_smartBanner);
        }
    }

    @Override
    public void hideBanner(Boolean adaptive) {
        if (adaptive) {
            hideBanner(m_adaptiveBanner);
        } else {
            hideBanner(m_smartBanner);
        }
    }

    /**
     * Changes visibility only; it neither loads nor attaches the banner.
     */
    public void showBanner(AdmobBanner banner) {
        if (banner == null || banner.getView() == null) return;

        banner.getView().setVisibility(View.VISIBLE);
    }

    public void hideBanner(AdmobBanner banner) {
        if (banner == null || banner.getView() == null) return;

        banner.getView().setVisibility(View.GONE);
    }

    /**
     * False while ads are disabled, even when an interstitial is loaded.
     */
    public boolean hasInterstitialToShow(InterstitialAd interstitialAd) {
        return m_adsEnabled && interstitialAd != null;
    }

    /**
     * Handles only the smart banner; adaptive banners go through insertAdaptiveBanner.
     */
    @Override
    public void insertBanner(RelativeLayout relativeBanner, boolean insertBottom) {
        if (m_smartBanner == null) {
            Log.e(TAG ,"insertBanner failed; m_smartBanner equals null; did you provide a banner_ad_id? Are you working with apative banner?");
            return;
        }
        m_smartBanner.insertBanner(relativeBanner, insertBottom);
    }

    public void insertBanner(AdmobBanner banner, RelativeLayout relativeBanner, boolean insertBottom) {
        banner.insertBanner(relativeBanner, insertBottom);
    }

    /**
     * This check also loads: when ads are enabled, the banner exists and nothing is loaded yet, it
     * starts a new request and returns false, so repeated polling keeps requests going. When ads
     * are disabled, it requests nothing.
     */
    public boolean hasBannerAdToShow(AdmobBanner banner) {
        if (m_adsEnabled && banner != null && banner.getView() != null) {
            if (banner.hasBannerAd()) {
                return true;
            }
            banner.requestNewBannerAd();
        }
        return false;
    }

    @Override
    public boolean hasBannerAdToShow() {
        return hasBannerAdToShow(m_smartBanner);
    }

    @Override
    public boolean hasFullPageAdToShow() {
        return hasInterstitialToShow(m_adMobFullPageAd);
    }

    /**
     * The salamu alikum methods share the full-page interstitial, its unit and its state.
     */
    @Override
    public boolean hasSalamuAlikumAdToShow() {
        return hasInterstitialToShow(m_adMobFullPageAd);
    }

    /**
     * Unlike the interstitial and banner checks, this ignores m_adsEnabled.
     */
    @Override
    public boolean hasRewardedVideo() {
        return m_rewardedVideoAd != null;
    }

    /**
     * Starts a load only when none is held, as createRewardedVideo decides.
     */
    @Override
    public void requestNewRewardedVideo(boolean recreate) {
        createRewardedVideo();
    }

    @Override
    public void requestNewFullPageAd(boolean recreate) {
        createInterstitialAd();
    }

    @Override
    public void requestNewSalamuAlikumAd(boolean recreate) {
        createInterstitialAd();
    }

    /**
     * With an ad ready, it installs the callbacks and shows the ad, and the listener then hears
     * onOpen and onClose from the SDK. Otherwise it calls onOpen and then onClose right away, so
     * the caller's flow goes on as if an ad had been shown and dismissed.
     */
    @Override
    public void loadFullPageAd(FullPageAdListener listener) {
        m_currentInterstitialAdListener = listener;
        if (hasInterstitialToShow(m_adMobFullPageAd)) {
            Log.i(TAG, "Has interstitial ad...");
            // Set just before show, so every event of this showing reaches the current listener
            // field.
            setInterstitialFullScreenContentCallback();
            m_adMobFullPageAd.show(m_context);
        } else {
            if (m_currentInterstitialAdListener != null) {
                m_currentInterstitialAdListener.onOpen();
                m_currentInterstitialAdListener.onClose();
            }
        }
    }

    /**
     * Each callback reads m_currentInterstitialAdListener when its event fires, not when it was
     * installed.
     */
    private void setInterstitialFullScreenContentCallback() {
        if (m_adMobFullPageAd == null) return;
        m_adMobFullPageAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                if (m_currentInterstitialAdListener != null) {
                    m_currentInterstitialAdListener.onClose();
                }
                // Clearing first is required, because createInterstitialAd returns early while an
                // ad is held. Without it, the shown ad would stay and no new one would load.
                m_adMobFullPageAd = null;

                createInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                if (m_currentInterstitialAdListener != null) {
                    m_currentInterstitialAdListener.onClose();
                }
                // A failed show is handled like a dismissal: the listener hears onClose, and the
                // next ad is loaded.
                m_adMobFullPageAd = null;

                createInterstitialAd();
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
                if (m_currentInterstitialAdListener != null) {
                    m_currentInterstitialAdListener.onOpen();
                }
            }
        });
    }

    @Override
    public void loadSalamuAlikumAd(FullPageAdListener listener) {
        loadFullPageAd(listener);
    }

    /**
     * With an ad ready, onRewarded comes from the earned-reward listener, and onOpen and onClose
     * come from the content callbacks. With no ad, the listener hears onOpen and then onClose at
     * once and never onRewarded.
     */
    @Override
    public void loadRewardedVideo(RewardedVideoAdListener listener) {
        m_currentRewardedVideoAdListener = listener;
        if (hasRewardedVideo()) {
            setRewardedFullScreenContentCallback();
            m_rewardedVideoAd.show(m_context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    if (m_currentRewardedVideoAdListener != null) {
                        m_currentRewardedVideoAdListener.onRewarded();
                    }
                }
            });
        } else {
            if (m_currentRewardedVideoAdListener != null) {
                m_currentRewardedVideoAdListener.onOpen();
                m_currentRewardedVideoAdListener.onClose();
            }
        }
    }

    /**
     * Requires m_rewardedVideoAd to be non-null; its only caller checks hasRewardedVideo first.
     */
    private void setRewardedFullScreenContentCallback() {
        m_rewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                if (m_currentRewardedVideoAdListener != null) {
                    m_currentRewardedVideoAdListener.onClose();
                }
                // Cleared before reloading, because createRewardedVideo skips while an ad is held.
                m_rewardedVideoAd = null;
                createRewardedVideo();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                if (m_currentRewardedVideoAdListener != null) {
                    m_currentRewardedVideoAdListener.onClose();
                }
                m_rewardedVideoAd = null;
                createRewardedVideo();
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
                if (m_currentRewardedVideoAdListener != null) {
                    m_currentRewardedVideoAdListener.onOpen();
                }
            }
        });
    }

    @Override
    public void distroyVideo(Activity context)  {

    }

    @Override
    public void pauseVideo(Activity context)    {

    }

    @Override
    public void resumeVideo(Activity context)  {

    }

    /**
     * Height in pixels. An adaptive banner does not load until this gives it a value other than
     * -1, and the value is then used when insertAdaptiveBanner rebuilds the AdView. For example,
     * setAdaptiveBannerHeight(150) followed by insertAdaptiveBanner requests a 150 px tall ad.
     */
    public void setAdaptiveBannerHeight(int height) {
        if (m_adaptiveBanner != null) m_adaptiveBanner.setHeight(height);
    }

    /**
     * Logs an error and returns when no adaptive unit id was configured, leaving the layout
     * unchanged.
     */
    public void insertAdaptiveBanner(RelativeLayout relativeBanner, boolean insertBottom) {
        if (m_adaptiveBanner == null) {
            Log.e(TAG ,"insertAdaptiveBanner failed; m_adaptiveBanner == null; did you provide a adaptive_banner_ad_id? Are you working with smart banner?");
            return;
        }
        m_adaptiveBanner.insertBanner(relativeBanner, insertBottom);
    }
}
