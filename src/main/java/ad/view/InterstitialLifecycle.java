/*
 * Abstract callback set for an interstitial request: seven methods receive the g_2 ad, d also
 * receives a string and an int code, and h receives an h_2.
 */
package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;

/** Callbacks for an interstitial request. */
public abstract class InterstitialLifecycle {
    public abstract void a(g_2 ad);

    public abstract void b(g_2 ad);

    public abstract void c(g_2 ad);

    public abstract void d(g_2 ad, String info, int code);

    public abstract void e(g_2 ad);

    public abstract void f(g_2 ad);

    public abstract void g(g_2 ad);

    public abstract void h(h_2 zone);
}
