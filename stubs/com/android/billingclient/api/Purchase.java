// Plain stand-in for Play Billing's Purchase: the store's JSON (a) and parsed JSON (c); without a store none is made.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    public String a;
    public JSONObject c;

    // purchase token
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
