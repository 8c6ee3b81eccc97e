// Plain stand-in for the AdMob SDK's InterstitialAd: every load fails with no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.NoFill;

public abstract class InterstitialAd {
    /**
     * Context, ad unit ID and request are all ignored; the library uses them to fetch an ad.
     */
    public static void a(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        NoFill.post(callback::a);
    }

    public abstract void b(FullScreenContentCallback callback);

    public abstract void d(Activity activity);
}
