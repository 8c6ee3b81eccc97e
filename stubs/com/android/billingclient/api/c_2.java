// Plain stand-in for Play Billing's purchases query: no Play Store, so BILLING_UNAVAILABLE and no purchases.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzp;

import i2.i_2;
import i2.p_2;

import java.util.concurrent.Callable;

public final class c_2 implements Callable<Object> {
    final i_2 listener;

    public c_2(BillingClientImpl client, String skuType, i_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(p_2.c, zzp.o());
        return null;
    }
}
