// Plain stand-in for the AdColony SDK: the ad manager (containers b, pending requests e, views f, lock g).
package com.adcolony.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    public final Map<String, k_2> b = new HashMap<>();
    public final Map<String, Object> e = new HashMap<>();
    public final Map<String, e_2> f = new HashMap<>();
    public final Object g = new Object();

    public void a(Context context, e1_2 info, String reason) {
    }

    public void c(k_2 container) {
    }
}
