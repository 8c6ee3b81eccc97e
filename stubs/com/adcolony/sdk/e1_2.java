// Plain stand-in for the AdColony SDK: its JSON object.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class e1_2 extends JSONObject {
    public e1_2() {
    }

    e1_2(String json) throws JSONException {
        super(json);
    }

    public String p(String key) {
        return optString(key);
    }
}
