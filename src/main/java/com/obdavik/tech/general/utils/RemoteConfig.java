/*
 * Wraps Firebase Remote Config in a single shared instance that starts one fetch-and-activate as
 * soon as it is created. Callers read string, boolean and long values through getters that log
 * each lookup. Code that must wait for fetched values registers an OnRemoteConfigLoadListener:
 * listeners added before a successful fetch run from the completion callback, and listeners added
 * afterwards run at once. If the fetch fails, no registered listener is run and the completed flag
 * stays false.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;

public class RemoteConfig {
    /**
     * Built by the first getInstance call; activities passed to later calls are ignored.
     */
    private static RemoteConfig m_instance;
    private FirebaseRemoteConfig m_firebaseRemoteConfig = null;
    private ArrayList<OnRemoteConfigLoadListener> m_loadCompleteListeners;
    /**
     * Set only when the fetch succeeds and never reset.
     */
    private Boolean m_fetchAndActivateComplete = false;
    private Activity m_context;

    public static RemoteConfig getInstance(Activity activity){
        if(m_instance == null) {
            m_instance = new RemoteConfig(activity);
        }
        return m_instance;
    }

    private RemoteConfig(Activity activity){
        if(m_firebaseRemoteConfig == null) {
            m_context = activity;
            m_firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Builder with no options set, so the library's default fetch settings apply.
            final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            m_firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            m_loadCompleteListeners = new ArrayList<>();
            // Started last, after the listener list exists, because the completion callback
            // iterates that list.
            fetchAndActivate();
        }
    }

    public void registerLoadCompletionListener(OnRemoteConfigLoadListener loadCompleteListener) {
        // A listener added after completion runs immediately and is still stored in the list.
        if (m_fetchAndActivateComplete) {
            loadCompleteListener.executeRemoteConfigLoad();
        }
        m_loadCompleteListeners.add(loadCompleteListener);
    }

    public String getConfigVarValue(String i_configVar) {
        // Before activation these getters return whatever values Firebase already holds, or its
        // static defaults for unknown keys.
        String stringToReturn = m_firebaseRemoteConfig.getString(i_configVar);
        Log.i("RemoteConfig", "getConfigVarValue of '"+i_configVar+"' returned = '"+stringToReturn+"'");
        return stringToReturn;
    }

    public Boolean getConfigBoolVarValue(String i_configVar) {
        Boolean boolToReturn = m_firebaseRemoteConfig.getBoolean(i_configVar);
        Log.i("RemoteConfig", "getConfigBoolVarValue of '"+i_configVar+"' returned = '"+boolToReturn+"'");
        return boolToReturn;
    }

    public long getConfigLongVarValue(String i_configVar) {
        long longToReturn = m_firebaseRemoteConfig.getLong(i_configVar);
        Log.i("RemoteConfig", "getConfigLongVarValue of '"+i_configVar+"' returned = '"+longToReturn+"'");
        return longToReturn;
    }



    private void fetchAndActivate() {
        Log.i("RemoteConfig", "fetchAndActivate is being called...");
        m_firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // Without an executor, Task listeners run on the main thread, so every
                        // registered listener runs there.
                        if (task.isSuccessful()) {
                            m_fetchAndActivateComplete = true;
                            // The result only says whether activation changed the active values;
                            // listeners run either way.
                            boolean updated = task.getResult();
                            Log.d("RemoteConfig", "Config params updated: " + updated);
                            for(OnRemoteConfigLoadListener onLoadListener : m_loadCompleteListeners) {
                                onLoadListener.executeRemoteConfigLoad();
                            }
                        } else {
                            Log.d("RemoteConfig", "Config prams failed to update!");
                        }
                    }
                });
        // Forces a fresh installation token; the outcome is only logged and does not affect the
        // listeners.
        FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(Task<InstallationTokenResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            Log.d("RemoteConfig", "Installation auth token received");
                        } else {
                            Log.e("RemoteConfig", "Unable to get Installation auth token");
                        }
                    }
                });
    }
}
