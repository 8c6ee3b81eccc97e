/*
 * Runnable that sets the A flag on the object returned by i_2.d() to false and then passes the
 * stored request to the listener's onResult; the controller argument is not stored.
 */
package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.l_2;

public class AdDisplayRunnable implements Runnable {

    public final RequestListener listener;
    public final g_2 request;

    @Override
    public void run() {
        i_2.d().A = false;
        listener.onResult(request);
    }

    public AdDisplayRunnable(l_2 controller, RequestListener listener, g_2 request) {
        this.listener = listener;
        this.request = request;
    }
}
