// Stand-in for Firebase Installations: with no Firebase server there is no auth token, the token task fails.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstallations {
    private static FirebaseInstallations s_instance;

    public static synchronized FirebaseInstallations getInstance() {
        if (s_instance == null) {
            s_instance = new FirebaseInstallations();
        }
        return s_instance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("No Firebase server behind the stand-in"));
    }
}
