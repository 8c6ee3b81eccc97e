/*
 * Holds ready and shown flags and a params object, which each instance creates empty.
 */
package ad.view;

import com.adcolony.sdk.e1_2;

public class PendingState {

    public boolean ready;
    public boolean shown;
    public e1_2 params = new e1_2();
}
