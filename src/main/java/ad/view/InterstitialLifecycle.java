package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;

/** Callbacks for an interstitial request; each does nothing unless overridden. */
public abstract class InterstitialLifecycle {
    public void a(g_2 ad) {
    }

    public void b(g_2 ad) {
    }

    public void c(g_2 ad) {
    }

    public void d(g_2 ad, String info, int code) {
    }

    public void e(g_2 ad) {
    }

    public void f(g_2 ad) {
    }

    public void g(g_2 ad) {
    }

    public void h(h_2 zone) {
    }
}
