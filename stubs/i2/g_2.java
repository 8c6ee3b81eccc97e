// Stand-in for Play Billing's consume response listener.
package i2;

public interface g_2 {
    void a(e_2 billingResult, String purchaseToken);
}
