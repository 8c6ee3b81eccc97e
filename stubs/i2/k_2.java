// Stand-in for Play Billing's SKU details response listener.
package i2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface k_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetails);
}
