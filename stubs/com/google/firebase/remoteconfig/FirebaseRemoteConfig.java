// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): the
// values come from a setting, the Java system property "remoteconfig.<key>"
// (e.g. -Dremoteconfig.Key_server_config=<base64>); an unset key gives "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The settings are always current, so this succeeds with true. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(true);
        return source.getTask();
    }

    public String getString(String key) {
        return System.getProperty("remoteconfig." + key, "");
    }
}
