// Plain stand-in for the AppLovin SDK's JSON helpers (a small working replacement).
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Null objects or arrays and missing keys give the fallback; shallowCopy and removeObjectsForKeys
 * need a non-null object.
 */
public final class JsonUtils {
    public static boolean valueExists(JSONObject o, String key) {
        return o != null && o.has(key);
    }

    public static JSONObject shallowCopy(JSONObject o) {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String k = keys.next();
            try {
                copy.put(k, o.opt(k));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return copy;
    }

    public static void removeObjectsForKeys(JSONObject o, String[] keys) {
        for (String k : keys) o.remove(k);
    }

    public static String getString(JSONObject o, String key, String fallback) {
        return o != null && o.has(key) ? o.optString(key, fallback) : fallback;
    }

    public static JSONArray getJSONArray(JSONObject o, String key, JSONArray fallback) {
        JSONArray a = o != null ? o.optJSONArray(key) : null;
        return a != null ? a : fallback;
    }

    public static JSONObject getJSONObject(JSONArray a, int i, JSONObject fallback) {
        JSONObject o = a != null ? a.optJSONObject(i) : null;
        return o != null ? o : fallback;
    }
}
