// Stand-in for Play Billing's acknowledge-purchase parameters.
package i2;

public final class a_2 {
    public String a; // purchase token
}
