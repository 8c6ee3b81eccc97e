/*
 * Acts only while i_2.a holds an AdActivity. In that case it calls the controller's a() with a
 * fixed reason text, passes the container stored under adId in controller.b to c() when one
 * exists, then calls b() on the callback if one was given. With any other context nothing happens,
 * and the callback is not called either.
 */
package ad.view;

import android.content.Context;

import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.k_2;
import com.adcolony.sdk.l_2;
import com.adcolony.sdk.q_2;

public class ReloadedAdCloser implements Runnable {

    public final l_2 controller;
    public final String adId;
    public final q_2 callback;

    @Override
    public void run() {
        Context context = i_2.a;
        if (context instanceof AdActivity) {
            this.controller.a(context, new e1_2(), "Controller was reloaded and current ad was closed");
            k_2 container = this.controller.b.get(this.adId);
            if (container != null) {
                this.controller.c(container);
            }
            q_2 message = this.callback;
            if (message != null) {
                message.b();
            }
        }
    }

    public ReloadedAdCloser(l_2 controller, String adId, q_2 callback) {
        this.controller = controller;
        this.adId = adId;
        this.callback = callback;
    }
}
