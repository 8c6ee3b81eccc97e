// Plain stand-in for the AdMob mediation banner listener (shrunk callback names as the adapter calls them).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
    void a(Object adapter);

    void g(Object adapter);

    void j(Object adapter);

    void k(Object adapter);

    void p(Object adapter);

    void onAdFailedToLoad(Object adapter, AdError error);
}
