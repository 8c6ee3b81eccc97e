/*
 * Calls i_2.g(), then calls the manager's j() only when its h() returns false.
 */
package ad.view;

import com.adcolony.sdk.i_2;
import com.adcolony.sdk.r_2;

public class ChannelCheckRunnable implements Runnable {

    public final r_2 manager;

    public ChannelCheckRunnable(r_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        i_2.g();
        if (!this.manager.h()) {
            this.manager.j();
        }
    }
}
