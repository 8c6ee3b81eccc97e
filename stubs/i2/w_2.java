// Stand-in for Play Billing's extended buy-intent request: no Play Store, so the answer is BILLING_UNAVAILABLE.
package i2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class w_2 implements Callable<Object> {
    /**
     * All arguments are ignored, whereas Play Billing sends them in its buy-intent request.
     */
    public w_2(BillingClientImpl client, int requestCode, SkuDetails sku, String itemType, d_2 params, Bundle extras) {
    }

    @Override
    public Object call() {
        return unavailable();
    }

    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", p_2.c.a);
        bundle.putString("DEBUG_MESSAGE", p_2.c.b);
        return bundle;
    }
}
