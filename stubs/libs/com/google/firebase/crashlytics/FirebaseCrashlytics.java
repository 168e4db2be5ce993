// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves.
// Written from the app's callers: the collection switch and the user id are kept and logged only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d(TAG, "collection " + enabled);
    }

    public void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user " + id);
    }
}
