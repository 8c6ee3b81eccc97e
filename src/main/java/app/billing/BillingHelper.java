/*
 * Ties Google sign-in, the UserFirestoreManager cloud store and Play Billing together for
 * MainActivity2. The constructor points the shared AuthManager and UserFirestoreManager instances'
 * callbacks at itself, builds the sign-in and billing clients, and queries existing subscriptions.
 * Each purchase reported by the billing client or by that query is consumed; when isPurchased
 * holds, this device is marked paid in the stored License, which is then saved to both the cloud
 * and local stores. A successful sign-in fetches the user by uid, onUserLoaded registers the
 * device and hides the progress overlay, and any failure in either step goes through loginFailed.
 */
package app.billing;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;
import com.example.myapplication.MainActivity2;

import app.model.License;
import app.model.LicensedDevice;
import app.model.PurchaseRecord;
import app.media.ImageFileUtils;
import app.ui.util.UserStorage;

import i2.e_2;
import i2.f_2;
import i2.i_2;
import i2.j_2;
import i2.m_2;
import i2.p_2;
import i2.t_2;
import i2.v_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Registered as the callback of the billing client, the UserFirestoreManager and the AuthManager,
 * so all three report back into this one object.
 */
public class BillingHelper implements j_2, UserFirestoreManager.LoginCallback, AuthManager.AuthCallback {
    public final GoogleSignInClient signInClient;
    public final com.android.billingclient.api.BillingClient billingClient;
    public final MainActivity2 activity;
    public final UserStorage purchaseStore;
    /**
     * Starts empty, so reads before any SKU details arrive see no items; PurchaseFlowLauncher
     * replaces the whole list when details are fetched.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Launches the sign-in intent from checkPlayServices, and results go to a ResultDispatcher
     * built around this helper.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> activityResultLauncher;
    public final AuthManager session;
    public final UserFirestoreManager cloudSync;

    public BillingHelper(MainActivity2 mainActivity, UserStorage store) {
        this.activity = mainActivity;
        this.purchaseStore = store;

        // Reuses the process-wide AuthManager, creating it on first use, then points its activity
        // and callback at this helper, so a newer helper takes callbacks away from an older one.
        if (AuthManager.instance == null) {
            AuthManager.instance = new AuthManager();
        }
        session = AuthManager.instance;
        session.activity = mainActivity;
        session.callback = this;

        // Step 1: Configure Google Auth
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.A);
        String serverClientId = mainActivity.getString(R.string.default_web_client_id);
        builder.d = true;
        // Throws if the web client id resource is empty, or if the builder already holds a
        // different server client id.
        Preconditions.checkNotEmpty(serverClientId);
        String previousClientId = builder.e;
        Preconditions.checkArgument(previousClientId == null || previousClientId.equals(serverClientId),
                "two different server client ids provided");
        builder.e = serverClientId;
        builder.a.add(GoogleSignInOptions.C);
        GoogleSignInOptions gso = builder.a();

        signInClient = new GoogleSignInClient(mainActivity, gso);

        // Step 2: Configure the user manager
        if (UserFirestoreManager.instance == null) {
            // Same lazy singleton pattern as AuthManager above.
            UserFirestoreManager.instance = new UserFirestoreManager();
        }
        cloudSync = UserFirestoreManager.instance;
        // As with AuthManager, the helper constructed last receives the fetch and save results.
        cloudSync.callback = this;

        // Step 3: Configure billing client
        com.android.billingclient.api.BillingClient localBillingClient =
                new com.android.billingclient.api.BillingClientImpl(null, true, mainActivity, this);

        billingClient = localBillingClient;

        // Checks existing subscriptions at startup. Any reported purchase is consumed and may be
        // written to the stored licence, but that write is skipped when no user is stored yet.
        queryActiveSubscriptions();

        // registerForActivityResult must run while the activity is still being created, so this
        // constructor has to be called during the activity's setup and not later.
        activityResultLauncher = mainActivity.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ResultDispatcher(this)
        );

        // A non-null session.auth.f alone counts as an active session.
        boolean isSessionActive = session.auth.f != null;

        // Repairs a session that exists while no License is stored locally. It logs the mismatch
        // to Logcat and Crashlytics and refetches the user, and the result arrives in onUserLoaded
        // or onUserLoadFailed.
        if(isSessionActive && (store.getCurrentUser() == null)) {
            String message = LogMessageBuilder.builderOf("User is logged in but preferences are empty! Try to fix...")
                    .append(session.auth.f.V0())
                    .append(" ")
                    .append(session.auth.f.U0())
                    .toString();
            Log.e("LoginBillingHelper", message);
            FirebaseCrashlytics.getInstance().log(message);
            cloudSync.fetchUser(session.auth.f.Z0());
        }
    }

    public boolean isLoggedIn() {
        // Both conditions must hold; a session without a stored License reads as logged out, which
        // is the state the constructor tries to repair.
        return session.auth.f != null && purchaseStore.getCurrentUser() != null;
    }

    /**
     * An outdated Play services version only shows a warning and sign-in still launches; only a
     * missing package stops the launch.
     */
    public void checkPlayServices() {
        try {
            PackageInfo pInfo = activity.getPackageManager().
                    getPackageInfo("com.google.android.gms", 0);
            // getLongVersionCode exists from API 28 (P), so older releases fall back to the int
            // versionCode.
            long verCode = Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.P ? pInfo.getLongVersionCode()
                    : pInfo.versionCode;
            if (verCode < 12451000L) {
                String msg = "Current version of Google Play services is out of date (" + verCode + ")";
                activity.showMessage(msg);
            }

            Intent signInIntent = signInClient.e();

            // The sign-in result comes back through the ResultDispatcher given to the launcher,
            // not through this method.
            activityResultLauncher.launch(signInIntent, null);
        } catch (PackageManager.NameNotFoundException e) {
            activity.showMessage("Google Play services not found");
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void e(e_2 billingResult, List<Purchase> list) {
        // Code 0 with a list handles each purchase; a zero code with a null list falls through to
        // the generic error, as does every code other than 1 and 7.
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                // Every purchase is consumed before its state is checked. The consume step then
                // continues asynchronously in PurchaseAcknowledger.
                consumePurchase(purchase);
                if (isPurchased(purchase)) {
                    updatePurchaseState(purchase, true);
                }
            }
        } else if (responseCode == 1) {
            activity.showMessageRes(R.string.purchase_cancelled);
        } else if(responseCode == 7) {
            activity.showMessageRes(R.string.purchased);
            // Re-queries subscriptions, so the item the purchased message refers to is read again
            // and written to the licence.
            queryActiveSubscriptions();
        } else {
            activity.showMessageRes(R.string.some_error);
        }
    }

    public void queryActiveSubscriptions() {
        com.android.billingclient.api.BillingClient client = billingClient;
        // The same listener serves both the asynchronous result and the immediate fallback at the
        // end, so both paths update purchases the same way.
        i_2 purchasesListener = new i_2() {
            @Override
            public void a(e_2 billingResult, List<Purchase> list) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                    if (isPurchased(purchase)) {
                        updatePurchaseState(purchase, true);
                    }
                }
            }
        };
        com.android.billingclient.api.BillingClientImpl billingClientImpl = (com.android.billingclient.api.BillingClientImpl) client;
        e_2 billingResult;
        // When a() is false, no query is sent, and p_2.l is reported at once with the zzp.o()
        // list.
        if (!billingClientImpl.a()) {
            billingResult = p_2.l;
        } else if (TextUtils.isEmpty("subs")) {
            zza.f("BillingClient", "Please provide a valid SKU type.");
            billingResult = p_2.f;
        } else {
            // Submits the subscription query with a 30000 ms limit, with m_2 wrapping the same
            // listener. A non-null Future means the listener will be called later, so the method
            // returns here.
            Future future = billingClientImpl.e(
                    new com.android.billingclient.api.c_2(billingClientImpl, "subs", purchasesListener),
                    30000L, new m_2(purchasesListener), billingClientImpl.b());
            if (future != null) {
                return;
            }
            // A null Future means the query was not scheduled, so the result from d() is reported
            // synchronously below.
            billingResult = billingClientImpl.d();
        }
        purchasesListener.a(billingResult, zzp.o());
    }

    /**
     * Only a purchaseState of 4 counts as not purchased; a missing field defaults to 1 and counts
     * as purchased.
     */
    private static boolean isPurchased(Purchase purchase) {
        return purchase.c.optInt("purchaseState", 1) != 4;
    }

    /**
     * Uses the submit-or-fallback pattern of queryActiveSubscriptions: PurchaseAcknowledger.a
     * receives the result later, or at once with the fallback result and the token.
     */
    public final void consumePurchase(Purchase purchase) {
        String purchaseToken = purchase.a();
        // A purchase without a token throws before any request. Because callers loop over
        // purchases, the exception also stops the remaining purchases from being handled.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        f_2 consumeParams = new f_2();
        consumeParams.a = purchaseToken;

        PurchaseAcknowledger consumeResponseListener = new PurchaseAcknowledger(this, purchase);

        com.android.billingclient.api.BillingClient result = this.billingClient;
        com.android.billingclient.api.BillingClientImpl billingClientImpl = (com.android.billingclient.api.BillingClientImpl) result;

        e_2 billingResult;
        if (!billingClientImpl.a()) {
            billingResult = p_2.l;
        } else {
            Future future = billingClientImpl.e(new t_2(billingClientImpl, consumeParams, consumeResponseListener), 30000L, new v_2(consumeResponseListener, consumeParams), billingClientImpl.b());
            if (future != null) {
                return;
            }
            billingResult = billingClientImpl.d();
        }
        consumeResponseListener.a(billingResult, consumeParams.a);
    }

    /**
     * Only devices whose id equals this device's Android id are changed; other devices on the
     * licence keep their paid flag and record.
     */
    public final void updatePurchaseState(Purchase purchase, boolean state) {
        // Update local store
        License user = purchaseStore.getCurrentUser();
        // With no stored user nothing is saved, so a purchase handled before login leaves the
        // licence untouched.
        if (user == null) {
            return;
        }

        List<LicensedDevice> devices = user.getDevices();
        if(devices != null) {
            for(LicensedDevice device : devices) {
                if(device.getDeviceId().equals(ImageFileUtils.getAndroidId(activity))) {
                    device.setPaid(state);
                    // Each update replaces the device's record with one built from purchase.a, the
                    // purchase token and orderId, where orderId is an empty string if absent under
                    // optString.
                    device.setPurchase(new PurchaseRecord(purchase.a, purchase.a(), purchase.c.optString("orderId")));
                }
            }
        }

        // Update remote store
        cloudSync.saveUser(user);

        // The user is saved locally even when no device matched, in which case the cloud and local
        // copies receive the licence unchanged.
        purchaseStore.saveCurrentUser(user);
    }

    @Override
    public void onSignedIn(com.google.firebase.auth.FirebaseUser user) {
        // Continues in onUserLoaded or onUserLoadFailed once the fetch by uid completes.
        cloudSync.fetchUser(user.getUid());
    }

    @Override
    public void onSignInFailed(Exception e) {
        loginFailed(e);
    }

    /**
     * Stores the fetched licence locally with this device listed. A new device is added unpaid;
     * only a purchase (updatePurchaseState) marks a device paid.
     */
    @Override
    public void onUserLoaded(License user) {
        String deviceId = ImageFileUtils.getAndroidId(activity);
        if (user.getDevices() == null) user.setDevices(new ArrayList<>());
        // A null Android id counts as already listed, so a device entry with a null id is never
        // added.
        boolean listed = deviceId == null;
        for (LicensedDevice device : user.getDevices()) {
            if (deviceId != null && deviceId.equals(device.getDeviceId())) listed = true;
        }
        // Only a newly added device triggers a cloud save; an already listed device is stored
        // locally only.
        if (!listed) {
            user.getDevices().add(new LicensedDevice(deviceId));
            cloudSync.saveUser(user);
        }
        purchaseStore.saveCurrentUser(user);
        hideProgress();
        // Rebuilds the options menu so it can reflect the newly stored user.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onUserLoadFailed(Exception e) {
        loginFailed(e);
    }

    private void loginFailed(Exception e) {
        // A null exception skips the Crashlytics report but still hides progress and shows the
        // error message.
        if (e != null) FirebaseCrashlytics.getInstance().recordException(e);
        hideProgress();
        activity.showMessageRes(R.string.some_error);
    }

    public void hideProgress(){
        View progressBar = activity.findViewById(R.id.progressBarLayout);
        // The cast requires progressBarLayout to be a ConstraintLayout in the current layout; any
        // other view type throws ClassCastException.
        ConstraintLayout parent = (ConstraintLayout) progressBar;
        parent.setVisibility(View.INVISIBLE);

        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again; if the flag was set and
        // left in place, the screen would stay unresponsive after the overlay hides.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
