// Plain stand-in for the AdColony SDK: its JSON helpers.
package com.adcolony.sdk;

import org.json.JSONException;

public final class d1_2 {
    public static void i(e1_2 o, String key, String value) {
        put(o, key, value);
    }

    public static void m(e1_2 o, String key, int value) {
        put(o, key, value);
    }

    public static void n(e1_2 o, String key, boolean value) {
        put(o, key, value);
    }

    public static boolean l(e1_2 o, String key) {
        return o.optBoolean(key);
    }

    public static int r(e1_2 o, String key) {
        return o.optInt(key);
    }

    // Parses a JSON object; an unreadable text gives an empty one.
    public static e1_2 k(String json) {
        try {
            return new e1_2(json);
        } catch (JSONException e) {
            return new e1_2();
        }
    }

    private static void put(e1_2 o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
