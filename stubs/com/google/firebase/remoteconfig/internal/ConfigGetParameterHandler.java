// Stand-in for Remote Config's parameter reader: activated values first, then the defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    // c: activated values, d: defaults
    public ConfigContainer c;
    public ConfigContainer d = new ConfigContainer();

    public static String e(ConfigContainer container, String key) {
        return container == null ? null : container.configs.get(key);
    }

    public static ConfigContainer b(ConfigContainer container) { return container; }

    public static void f(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    // Listeners on activated-value reads: none here.
    public void a(String key, ConfigContainer container) {
    }

    private String value(String key) {
        String v = e(c, key);
        return v != null ? v : e(d, key);
    }

    public String getString(String key) {
        String v = value(key);
        if (v == null) f(key, "String");
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        String v = value(key);
        try {
            if (v != null) return Long.parseLong(v.trim());
        } catch (NumberFormatException ignored) {
        }
        f(key, "Long");
        return 0L;
    }
}
