// Plain stand-in for the Crashlytics internal logger.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger b = new Logger();

    public boolean a(int level) { return Log.isLoggable("FirebaseCrashlytics", level); }

    public void b(String message) { Log.d("FirebaseCrashlytics", message); }
}
