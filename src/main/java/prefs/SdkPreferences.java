/*
 * Holds a SharedPreferences store and writes one string into a given store through a fresh editor.
 */
package prefs;

import android.content.SharedPreferences;

/** The ad SDK's preference store. */
public class SdkPreferences {
    public SharedPreferences sharedPreferences;

    // Callers pass no editor.
    public static void put(String key, String value, SharedPreferences prefs, SharedPreferences.Editor editor) {
        // apply() writes to disk in the background, so the value may not be on disk yet when this
        // returns.
        prefs.edit().putString(key, value).apply();
    }
}
