// Plain stand-in for Play Billing's purchases-updated receiver: passes the store's response code on, with no purchases.
package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.n_2;

import com.google.android.gms.internal.play_billing.zza;

import i2.e_2;
import i2.j_2;

public class PurchaseUpdateReceiver extends BroadcastReceiver {
    public final n_2 owner;
    public final j_2 listener;
    /**
     * This class never changes registered itself.
     */
    public boolean registered;

    public PurchaseUpdateReceiver(n_2 owner, j_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new e_2 is built for each broadcast, so results are never shared between calls.
        e_2 result = new e_2();
        // Both values are read from the intent's extras through zza helpers under the same log
        // tag.
        result.a = zza.a(intent.getExtras(), "BillingBroadcastManager");
        result.b = zza.d(intent.getExtras(), "BillingBroadcastManager");
        // The listener always receives null as its second argument, so it gets only the result and
        // never any purchases.
        listener.e(result, null);
    }
}
