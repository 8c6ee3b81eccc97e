// Stand-in for Remote Config's parameter reader: activated values first, then the defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public ConfigContainer activatedConfigsCache;
    public ConfigContainer defaultConfigsCache = new ConfigContainer();

    public static String getStringFromCache(ConfigContainer container, String key) {
        return container == null ? null : container.configs.get(key);
    }

    public static ConfigContainer getConfigsFromCache(ConfigContainer container) { return container; }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    // Listeners on activated-value reads: none here.
    public void callListeners(String key, ConfigContainer container) {
    }

    private String value(String key) {
        String v = getStringFromCache(activatedConfigsCache, key);
        return v != null ? v : getStringFromCache(defaultConfigsCache, key);
    }

    public String getString(String key) {
        String v = value(key);
        if (v == null) logParameterValueDoesNotExist(key, "String");
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        // Unlike Firebase, an activated value that fails to parse gives 0 instead of falling back
        // to the default value.
        String v = value(key);
        try {
            if (v != null) return Long.parseLong(v.trim());
        } catch (NumberFormatException ignored) {
        }
        logParameterValueDoesNotExist(key, "Long");
        return 0L;
    }
}
