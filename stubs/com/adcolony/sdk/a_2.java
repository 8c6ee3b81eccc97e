// Plain stand-in for the AdColony SDK: no ad is ever filled.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

import ad.view.InterstitialLifecycle;

public final class a_2 {
    // Interstitial request: never filled.
    public static boolean k(String zoneId, InterstitialLifecycle listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.h(new h_2()));
        return true;
    }

    // Applies the app options.
    public static boolean m(ad.view.i_2 options) {
        return true;
    }
}
