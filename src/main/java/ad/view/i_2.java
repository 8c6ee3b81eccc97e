/*
 * Each instance creates its own e1_2 in d, which is never reassigned.
 */
package ad.view;

import com.adcolony.sdk.e1_2;

/** App options handed to the ad SDK; d holds the option values. */
public class i_2 {
    public final e1_2 d = new e1_2();
}
