// Stand-in for Play Billing's client state listener (setup finished).
package i2;

public interface c_2 {
    void a(e_2 billingResult);
}
