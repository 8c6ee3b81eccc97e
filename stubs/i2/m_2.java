// Stand-in for Play Billing's request timeout: tells the waiting listener SERVICE_TIMEOUT.
package i2;

import com.google.android.gms.internal.play_billing.zzp;

public final class m_2 implements Runnable {
    final Object listener;

    public m_2(Object listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener instanceof i_2) ((i_2) listener).a(p_2.m, zzp.o());
        else if (listener instanceof k_2) ((k_2) listener).a(p_2.m, zzp.o());
        else ((b_2) listener).a(p_2.m);
    }
}
