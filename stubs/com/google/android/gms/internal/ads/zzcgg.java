// Plain stand-in for the AdMob SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcgg {
    public static void d(String message, Throwable t) {
        Log.d("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
