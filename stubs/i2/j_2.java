// Stand-in for Play Billing's purchases-updated listener.
package i2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void e(e_2 billingResult, List<Purchase> purchases);
}
