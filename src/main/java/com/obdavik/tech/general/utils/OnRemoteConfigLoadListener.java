/*
 * Callback that RemoteConfig runs once fetched values have been activated.
 */
package com.obdavik.tech.general.utils;

public interface OnRemoteConfigLoadListener {
    void executeRemoteConfigLoad();
}
