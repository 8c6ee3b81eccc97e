// Stand-in for Firebase Crashlytics: messages and exceptions are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        // Only logged here; Crashlytics itself stores non-fatal reports for upload.
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
