// Plain stand-in for Play Billing's SkuDetails: the store's JSON (a) and parsed JSON (b); without a store none is made.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public String a;
    public JSONObject b;

    // SKU
    public String a() {
        return b.optString("productId");
    }

    // item type
    public String b() {
        return b.optString("type");
    }

    // package name
    public String c() {
        return b.optString("packageName");
    }
}
