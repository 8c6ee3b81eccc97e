// Stand-in for Play Billing's consume timeout: tells the listener SERVICE_TIMEOUT.
package i2;

public final class v_2 implements Runnable {
    final g_2 listener;
    final f_2 params;

    public v_2(g_2 listener, f_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(p_2.m, params.a);
    }
}
