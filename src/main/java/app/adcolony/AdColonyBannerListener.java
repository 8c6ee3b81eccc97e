/*
 * Forwards banner lifecycle callbacks from the ad SDK to a mediation banner listener, passing the
 * stored adapter with each call. Every callback does nothing when either the listener or the
 * adapter is null. onReady stores the ready ad in the adapter's s field before notifying. attach
 * builds an SDK error, logs its b text and reports a failed load.
 */
package app.adcolony;

import android.util.Log;

import com.adcolony.sdk.e_2;
import com.adcolony.sdk.h_2;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.jirbo.adcolony.AdColonyAdapter;

import ad.view.AdLifecycle;

public class AdColonyBannerListener extends AdLifecycle {
    public MediationBannerListener listener;
    public AdColonyAdapter adapter;

    public AdColonyBannerListener(AdColonyAdapter adapter, MediationBannerListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onRequest(e_2 ad) {
        if (listener == null || adapter == null)
            return;

        listener.g(this.adapter);
    }

    @Override
    public void onClose(e_2 ad) {
        if (listener == null || adapter == null)
            return;

        listener.a(this.adapter);
    }

    @Override
    public void onFail(e_2 ad) {
        if (listener == null || adapter == null)
            return;

        listener.k(this.adapter);
    }

    @Override
    public void onShow(e_2 ad) {
        if (listener == null || adapter == null)
            return;

        listener.p(this.adapter);
    }

    @Override
    public void onReady(e_2 ad) {
        if (listener == null || adapter == null)
            return;

        // Set before the listener call, so the adapter already holds the ad while the listener
        // runs.
        adapter.s = ad;
        listener.j(this.adapter);
    }

    @Override
    public void attach(h_2 err) {
        if (listener == null || adapter == null)
            return;

        // The h_2 argument is not used; every failure reports the same SDK error built here.
        AdError error = AdColonyMediationAdapter.createSdkError();
        Log.w(AdColonyMediationAdapter.TAG, error.b);
        listener.onAdFailedToLoad(this.adapter, error);
    }
}
