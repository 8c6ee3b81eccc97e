// Stand-in for Play Billing's consume parameters.
package i2;

public final class f_2 {
    public String a; // purchase token
}
