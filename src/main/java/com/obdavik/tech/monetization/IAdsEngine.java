/*
 * The calls an ads network offers to AdsMediator: banners, full page ads and rewarded videos, each
 * with a check for a ready ad and a request for a new one.
 */
package com.obdavik.tech.monetization;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.RewardedVideoAdListener;

// An ads network behind AdsMediator
public interface IAdsEngine {
    /**
     * AdsMediator calls this on every later getInstance, passing the activity now in use.
     */
    void reset(Activity context);

    void disableAds();

    void enableAds();

    void insertBanner(RelativeLayout relativeBanner, boolean insertBottom);

    /**
     * AdsMediator passes false after insertBanner and true after an adaptive insert.
     */
    void showBanner(Boolean adaptive);

    void hideBanner(Boolean adaptive);

    int getBannerHeight();

    boolean hasBannerAdToShow();

    void requestNewBannerAd();

    /**
     * AdsMediator loads from the first engine in its order that answers true.
     */
    boolean hasFullPageAdToShow();

    void requestNewFullPageAd(boolean recreate);

    void loadFullPageAd(FullPageAdListener listener);

    boolean hasSalamuAlikumAdToShow();

    void requestNewSalamuAlikumAd(boolean recreate);

    void loadSalamuAlikumAd(FullPageAdListener listener);

    boolean hasRewardedVideo();

    void requestNewRewardedVideo(boolean recreate);

    void loadRewardedVideo(RewardedVideoAdListener listener);

    void distroyVideo(Activity context);

    void pauseVideo(Activity context);

    void resumeVideo(Activity context);
}
