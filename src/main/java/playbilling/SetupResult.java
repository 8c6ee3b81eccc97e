// Stand-in for Play Billing's setup outcome: a billing result (code a, message b).
package playbilling;

import i2.e_2;

/**
 * Copies both arguments into the inherited fields as given, with no range check.
 */
public class SetupResult extends e_2 {
    public SetupResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
