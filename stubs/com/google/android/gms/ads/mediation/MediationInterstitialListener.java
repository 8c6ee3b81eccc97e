// Plain stand-in for the AdMob mediation interstitial listener (shrunk callback names as the adapter calls them).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void d(Object adapter);

    void n(Object adapter);

    void q(Object adapter);

    void s(Object adapter);

    void v(Object adapter);

    void onAdFailedToLoad(Object adapter, AdError error);
}
