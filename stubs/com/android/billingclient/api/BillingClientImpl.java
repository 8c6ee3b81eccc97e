// Plain stand-in for Play Billing's client: no Play Store on the device, so it never becomes ready.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.n_2;

import com.google.android.gms.internal.play_billing.zza;

import i2.e_2;
import i2.j_2;
import i2.p_2;
import playbilling.PurchaseUpdateReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    public int a;          // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final String b; // library version sent to the store
    public final Handler c = new Handler(Looper.getMainLooper());
    public final n_2 d;    // context (p) and purchases-updated receiver (q)
    public final Context e;
    public ServiceConnection g;
    public boolean h, j, k, m, n, o; // store features: none known without a store
    public final boolean p; // pending purchases enabled
    final j_2 listener;
    ExecutorService executor;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, j_2 listener) {
        this.b = version == null ? "stand-in" : version;
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.d = new n_2(e, null);
        d.q = new PurchaseUpdateReceiver(d, listener);
    }

    /** isReady */
    public boolean a() {
        // Nothing in this class sets a to 2 or assigns g, so this stays false unless other code
        // sets them. The library's client reports ready only after its service connection to the
        // Play Store succeeds.
        return a == 2 && g != null;
    }

    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /** Hands a purchase-flow result to the purchases-updated listener. */
    public e_2 c(e_2 result) {
        c.post(() -> listener.e(result, null));
        return result;
    }

    /** The result when a request could not be scheduled. */
    public e_2 d() {
        return p_2.l;
    }

    /** Runs the request off the main thread; onTimeout runs on handler if it is not done in time. */
    public Future e(Callable request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) executor = Executors.newCachedThreadPool();
            Future future = executor.submit(request);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        zza.f("BillingClient", "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }, (long) (timeoutMillis * 0.95));
            }
            return future;
        } catch (Exception ex) {
            zza.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }
}
