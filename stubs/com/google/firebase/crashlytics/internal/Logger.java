// Plain stand-in for the Crashlytics internal logger.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger DEFAULT_LOGGER = new Logger();

    public boolean canLog(int level) { return Log.isLoggable("FirebaseCrashlytics", level); }

    /**
     * Logs without the canLog check Crashlytics makes first.
     */
    public void d(String message) { Log.d("FirebaseCrashlytics", message); }
}
