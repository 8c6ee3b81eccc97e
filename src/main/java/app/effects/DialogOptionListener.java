/*
 * Handles a click on one dialog option, with one listener per option index. Option 0 dismisses the
 * dialog and calls the helper's checkPlayServices. Option 2 dismisses it and starts a Play Billing
 * service connection inline, using the client held by the activity's signInHelper. Option 1 and
 * every other index open R.string.url_premium with ACTION_VIEW. The billing path hands a
 * SetupResult to a BillingSetupListener built for the helper, except when binding succeeds. In
 * that case the listener is left to the BillingServiceConnection that was created with it.
 */
package app.effects;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.billing.BillingHelper;
import app.billing.BillingSetupListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.example.myapplication.NewSettingActivity;
import com.google.android.gms.internal.play_billing.zza;
import com.magicart.watereffect.R;

import java.util.List;

import playbilling.BillingServiceConnection;
import playbilling.PurchaseUpdateReceiver;
import playbilling.SetupResult;
import playbilling.SetupResults;

public final class DialogOptionListener implements View.OnClickListener {
    public final int option;
    public final NewSettingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0: {
                activity.dialog.dismiss();
                activity.signInHelper.checkPlayServices();
            } break;
            case 1: {
                activity.dialog.dismiss();
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getResources().getString(R.string.url_premium)));
                activity.startActivity(intent);
            } break;
            case 2: {
                // This local has the same value as the field and shadows it for the rest of the
                // case.
                NewSettingActivity activity = (NewSettingActivity) this.activity;
                activity.dialog.dismiss();
                BillingHelper helper = activity.signInHelper;
                Log.e("LoginBillingHelper", "start billing flow");
                BillingClient client = helper.billingClient;
                BillingSetupListener listener = new BillingSetupListener(helper);
                BillingClientImpl clientImpl = (BillingClientImpl) client;
                SetupResult result;
                // The checks run in order, and the first match picks the result passed to the
                // listener at the end. Values 1 and 3 of field a pick CONNECTING and CLOSED.
                if (clientImpl.a()) {
                    zza.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                    result = SetupResults.CONNECTED;
                } else if (clientImpl.a == 1) {
                    zza.f("BillingClient", "Client is already in the process of connecting to billing service.");
                    result = SetupResults.CONNECTING;
                } else if (clientImpl.a == 3) {
                    zza.f("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    result = SetupResults.CLOSED;
                } else {
                    // Field a is set to 1 before the bind is attempted, and it is reset to 0 below
                    // if the attempt fails. A second click during the attempt therefore takes the
                    // CONNECTING branch.
                    clientImpl.a = 1;
                    androidx.appcompat.widget.n_2 broadcastManager = clientImpl.d;
                    PurchaseUpdateReceiver receiver = (PurchaseUpdateReceiver) broadcastManager.q;
                    Context context = (Context) broadcastManager.p;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The registered flag stops the receiver from being registered a second time
                    // on later setup attempts.
                    if (!receiver.registered) {
                        context.registerReceiver((PurchaseUpdateReceiver) receiver.owner.q, filter);
                        receiver.registered = true;
                    }
                    zza.e("BillingClient", "Starting in-app billing setup.");
                    clientImpl.g = new BillingServiceConnection(clientImpl, listener);
                    // Only Play Store services are queried because of setPackage, and the first
                    // match must also belong to that package and have a class name.
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                // The bind intent copies the query intent and adds an explicit
                                // component, because Android only binds services through explicit
                                // intents.
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                    zza.e("BillingClient", "Service was bonded successfully.");
                                    // A successful bind returns without calling the listener here.
                                    // The listener was passed to the connection object above,
                                    // which gets the later result.
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            zza.f("BillingClient", message);
                        }
                    }
                    // An empty query, a service from another package or a failed bind all end up
                    // here. The state goes back to 0 and the listener receives UNAVAILABLE.
                    clientImpl.a = 0;
                    zza.e("BillingClient", "Billing service unavailable on device.");
                    result = SetupResults.UNAVAILABLE;
                }
                // Every branch that does not return above reaches this single callback with the
                // result it chose.
                listener.a(result);
            } break;
            // Behaves exactly like option 1.
            default: {
                activity.dialog.dismiss();
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getResources().getString(R.string.url_premium)));
                activity.startActivity(intent);
            }
        }
    }


    public DialogOptionListener(NewSettingActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
}
