// Stand-in for Play Billing's purchases (query) response listener.
package i2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
