package prefs;

import android.content.SharedPreferences;

/** The ad SDK's preference store. */
public class SdkPreferences {
    public final SharedPreferences sharedPreferences;

    public SdkPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /** Stores value under key, through editor when one is given (the caller then commits). */
    public static void put(String key, String value, SharedPreferences prefs, SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.putString(key, value);
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }
}
