// Stand-in for Firestore's logger: writes to android.util.Log.
package com.google.firebase.firestore.util;

import android.util.Log;

public class Logger {
    public enum Level { DEBUG, WARN, NONE }

    public static void doLog(Level level, String tag, String format, Object... args) {
        // DEBUG always logs, unlike Firestore's default WARN level.
        if (level == Level.DEBUG) Log.d("Firestore", tag + ": " + String.format(format, args));
        else if (level == Level.WARN) Log.w("Firestore", tag + ": " + String.format(format, args));
    }
}
