// Plain stand-in for Play Billing's store connection: no Play Store protocol here, so a connection still ends UNAVAILABLE.
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;

import i2.c_2;

public class BillingServiceConnection implements ServiceConnection {
    final BillingClientImpl client;
    final c_2 listener;

    public BillingServiceConnection(BillingClientImpl client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // client.a is set to 0 both on connect and on disconnect.
        client.a = 0;
        // The listener is called later through client.c rather than inside this callback, and it
        // always receives SetupResults.UNAVAILABLE, whichever service connected.
        client.c.post(() -> listener.a(SetupResults.UNAVAILABLE));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A disconnect only resets client.a; the listener is not told.
        client.a = 0;
    }
}
