// Plain stand-in for Play Billing's Purchase: the store's JSON (a), signature (b) and parsed JSON (c).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** purchase token */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
