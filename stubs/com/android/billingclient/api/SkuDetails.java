// Plain stand-in for Play Billing's SkuDetails: the store's JSON (a) and parsed JSON (b).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** SKU */
    public String a() {
        return b.optString("productId");
    }

    /** item type */
    public String b() {
        return b.optString("type");
    }

    /** package name */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
