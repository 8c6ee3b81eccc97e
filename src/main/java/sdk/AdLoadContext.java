package sdk;

import prefs.SdkPreferences;

/** What a mediation load can reach: the SDK's preference store. */
public class AdLoadContext {
    public final SdkPreferences preferenceStore;

    public AdLoadContext(SdkPreferences preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public void clearSetting(String key) {
        preferenceStore.sharedPreferences.edit().remove(key).apply();
    }
}
