// Stand-in for Play Billing's store requests (consume, acknowledge, buy intent): no Play Store, so each answers BILLING_UNAVAILABLE.
package i2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class t_2 implements Callable<Object> {
    final Object params;
    final Object listener;

    /** (client, f_2, g_2) consume; (client, a_2, b_2) acknowledge; (client, SkuDetails, item type) buy intent. */
    public t_2(BillingClientImpl client, Object params, Object listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (params instanceof f_2) ((g_2) listener).a(p_2.c, ((f_2) params).a);
        else if (params instanceof a_2) ((b_2) listener).a(p_2.c);
        else if (params instanceof SkuDetails) return w_2.unavailable();
        return null;
    }
}
