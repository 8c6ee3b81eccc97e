// Stand-in for Play Billing's acknowledge-purchase response listener.
package i2;

public interface b_2 {
    void a(e_2 billingResult);
}
