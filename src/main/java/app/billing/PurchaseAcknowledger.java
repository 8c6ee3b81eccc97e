/*
 * Continues after a consume request. On result code 0 it logs, maps the purchase's JSON
 * purchaseState to a local state, and for state 1 purchases not yet acknowledged sends an
 * acknowledge request through the helper's billing client. That request follows the same
 * submit-or-fallback pattern as BillingHelper, and its listener only logs success.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import i2.a_2;
import i2.b_2;
import i2.e_2;
import i2.g_2;
import i2.m_2;
import i2.p_2;
import i2.t_2;

import java.util.concurrent.Future;

public class PurchaseAcknowledger implements g_2 {
    public final BillingHelper helper;
    public final Purchase purchase;

    public PurchaseAcknowledger(BillingHelper helper, Purchase purchase){
        this.helper = helper;
        this.purchase = purchase;
    }

    @Override
    public void a(e_2 billingResult, String outToken) {
        // Any non-zero consume result ends the method silently, and no acknowledgement is tried.
        if(billingResult.a == 0) {
            Log.e("LoginBillingHelper", "Consumed");
            int purchaseState = purchase.c.optInt("purchaseState", 1);

            int state;
            // Only 4 maps to state 2. The values 1, 0, any other number and a missing field
            // (default 1) all map to state 1. Example: purchaseState 0 gives state 1 and goes on
            // to the acknowledge check.
            switch (purchaseState) {
                case 1:
                    state = 1;
                    break;
                case 4:
                    state = 2;
                    break;
                case 0:
                default:
                    state = 1;
                    break;
            }

            if (state == 1) {
                // A missing acknowledged field defaults to true, so such purchases are never
                // acknowledged here.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    a_2 acknowledgeParams = new a_2();
                    acknowledgeParams.a = purchaseToken;

                    b_2 acknowledgeListener = new b_2() {
                        @Override
                        public void a(e_2 billingResult) {
                            if (billingResult.a == 0) {
                                Log.e("LoginBillingHelper", "Acknowledged");
                            }
                        }
                    };

                    com.android.billingclient.api.BillingClient result = helper.billingClient;
                    com.android.billingclient.api.BillingClientImpl billingClientImpl = (com.android.billingclient.api.BillingClientImpl) result;
                    e_2 ackResult;
                    // Three early checks each hand a p_2 result to the listener and stop: a()
                    // false, an empty token, and k false.
                    if (!billingClientImpl.a()) {
                        ackResult = p_2.l;
                        acknowledgeListener.a(ackResult);
                        return;
                    }
                    if (TextUtils.isEmpty(acknowledgeParams.a)) {
                        zza.f("BillingClient", "Please provide a valid purchase token.");
                        ackResult = p_2.i;
                        acknowledgeListener.a(ackResult);
                        return;
                    }
                    if (!billingClientImpl.k) {
                        ackResult = p_2.b;
                        acknowledgeListener.a(ackResult);
                        return;
                    }
                    // Submitted with a 30000 ms limit. A non-null Future means the listener is
                    // called later; a null Future means the request was not scheduled, and d() is
                    // reported at once.
                    Future future = billingClientImpl.e(new t_2(billingClientImpl, acknowledgeParams, acknowledgeListener), 30000L, new m_2(acknowledgeListener), billingClientImpl.b());
                    if (future != null) {
                        return;
                    }
                    ackResult = billingClientImpl.d();
                    acknowledgeListener.a(ackResult);
                }

            }
        }
    }
}
