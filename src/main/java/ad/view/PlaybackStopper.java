/*
 * Only when the controller's d.j flag is set, this calls j() on i_2.d().q() and sets the
 * controller's c field to null.
 */
package ad.view;

import com.adcolony.sdk.i_2;
import com.adcolony.sdk.k0_2;

public class PlaybackStopper implements Runnable {

    public final k0_2 controller;

    @Override
    public void run() {
        if (this.controller.d.j) {
            i_2.d().q().j();
            this.controller.c = null;
        }
    }

    public PlaybackStopper(k0_2 controller) {
        this.controller = controller;
    }
}
