/*
 * Relays interstitial callbacks from the ad SDK to a mediation interstitial listener, keeping the
 * adapter's q field pointed at the latest ad object. Each callback does nothing when the adapter
 * is null. d and c still record the ad when there is no listener, and the rest also need a
 * listener. c also calls a_2.k with this object as the callback, so events from that new request
 * arrive back here. h clears q and reports an SDK error after logging it.
 */
package app.adcolony;

import android.util.Log;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

import ad.view.InterstitialLifecycle;

public class AdColonyInterstitialForwarder extends InterstitialLifecycle {
    public MediationInterstitialListener listener;
    public AdColonyAdapter adapter;

    public AdColonyInterstitialForwarder(AdColonyAdapter adapter, MediationInterstitialListener listener)
    {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void d(g_2 ad, String info, int code) {
        if (adapter == null)
            return;

        adapter.q = ad;
    }

    @Override
    public void a(g_2 ad) {
        if (adapter == null || listener == null)
            return;

        adapter.q = ad;
        listener.s(adapter);
    }

    @Override
    public void b(g_2 ad) {
        if (adapter == null || listener == null)
            return;

        adapter.q = ad;
        listener.q(adapter);
    }

    @Override
    public void c(g_2 ad) {
        if (adapter == null)
            return;

        adapter.q = ad;
        // request a new ad for the same zone
        a_2.k(ad.i, this);
    }

    @Override
    public void e(g_2 ad) {
        if (adapter == null || listener == null)
            return;

        adapter.q = ad;
        listener.d(adapter);
    }

    @Override
    public void f(g_2 ad) {
        if (adapter == null || listener == null)
            return;

        adapter.q = ad;
        listener.v(adapter);
    }

    @Override
    public void g(g_2 ad) {
        if (adapter == null || listener == null)
            return;

        adapter.q = ad;
        listener.n(adapter);
    }

    @Override
    public void h(h_2 source) {
        if (adapter == null || listener == null)
            return;

        // Cleared before reporting, so after a failed request the adapter holds no ad object.
        adapter.q = null;

        AdError error = AdColonyMediationAdapter.createSdkError();
        Log.w(AdColonyMediationAdapter.TAG, error.b);
        listener.onAdFailedToLoad(this.adapter, error);
    }
}
