// Stand-in for Play Billing's billing-flow parameters.
package i2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class d_2 {
    public boolean a; // SKU names a package
    public String b;  // obfuscated account id
    public String c;  // old SKU purchase token
    public String d;  // obfuscated profile id
    public int e;     // proration mode
    public ArrayList<SkuDetails> f;
    public boolean g; // VR purchase flow
}
