/*
 * Callbacks for a rewarded video ad: opened, closed and reward earned.
 */
package com.obdavik.tech.general.utils;

public interface RewardedVideoAdListener {
    void onOpen();

    void onClose();

    void onRewarded();
}
