/*
 * Creates an e_2 view for a pending ad and, only if the ad id is still pending in controller.e,
 * moves it into controller.f. It then gives the view the lifecycle's session, clears that session
 * field and calls onReady.
 */
package ad.view;

import android.content.Context;

import com.adcolony.sdk.e_2;
import com.adcolony.sdk.l_2;
import com.adcolony.sdk.q_2;

public class AdLoadRunnable implements Runnable {
    public final l_2 controller;
    public final Context context;
    public final q_2 message;
    public final AdLifecycle listener;
    public final String adId;

    @Override
    public void run() {
        e_2 adView = new e_2(this.context, this.message, this.listener);
        // The check and the move share the lock on controller.g; if another path already removed
        // the pending id, the new view is dropped and no callback fires.
        synchronized (this.controller.g) {
            if (this.controller.e.remove(this.adId) == null) {
                return;
            }
            this.controller.f.put(this.adId, adView);
        }
        adView.setOmidManager(this.listener.session);
        if (adView.x != null) {
            adView.getWebView().t();
        }
        AdLifecycle lifecycle = this.listener;
        lifecycle.session = null;
        lifecycle.onReady(adView);
    }

    public AdLoadRunnable(l_2 controller, Context context, q_2 message, AdLifecycle adLifecycle, String adId) {
        this.controller = controller;
        this.context = context;
        this.message = message;
        this.listener = adLifecycle;
        this.adId = adId;
    }
}
