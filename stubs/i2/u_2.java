// Stand-in for Play Billing's SKU details query: no Play Store, so BILLING_UNAVAILABLE and no details.
package i2;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.internal.play_billing.zzp;

import java.util.List;
import java.util.concurrent.Callable;

public final class u_2 implements Callable<Object> {
    final k_2 listener;

    /**
     * The SKU type and requests are ignored, unlike Play Billing, which queries them.
     */
    public u_2(BillingClientImpl client, String skuType, List skuRequests, k_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(p_2.c, zzp.o());
        return null;
    }
}
