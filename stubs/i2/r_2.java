// Stand-in for Play Billing's SKU request entry.
package i2;

public final class r_2 {
    public r_2(String sku) {
    }
}
