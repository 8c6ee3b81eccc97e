/*
 * Runnable that casts the stored listener to MaxAdViewAdListener and reports the stored ad as
 * expanded; the cast fails unless the listener implements that interface.
 */
package adevents;

import com.applovin.impl.mediation.ads.c_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class AdExpandTask implements Runnable {
    public final c_2.a_2 listener;
    public final MaxAd ad;

    public AdExpandTask(c_2.a_2 listener, MaxAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        ((MaxAdViewAdListener) listener).onAdExpanded(ad);
    }
}
