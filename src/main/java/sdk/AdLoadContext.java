/*
 * Holds the SDK preference store and removes single settings from its SharedPreferences.
 */
package sdk;

import prefs.SdkPreferences;

/** What a mediation load can reach: the SDK's preference store. */
public class AdLoadContext {
    public SdkPreferences preferenceStore;

    public void clearSetting(String key) {
        // apply() commits the removal in the background; a null store throws NullPointerException
        // here.
        preferenceStore.sharedPreferences.edit().remove(key).apply();
    }
}
