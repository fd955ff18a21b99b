// Stand-in for Firebase Remote Config: no config server, so it holds no values (empty string, false, 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig s_instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (s_instance == null) {
            s_instance = new FirebaseRemoteConfig();
        }
        return s_instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // completes at once: nothing fetched, so no value was updated
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0;
    }
}
