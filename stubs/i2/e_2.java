// Stand-in for Play Billing's BillingResult: response code (a) and debug message (b).
package i2;

public class e_2 {
    public int a;
    public String b = "";
}
