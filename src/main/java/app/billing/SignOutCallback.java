/*
 * On a sign-out result, calls e() on the FirebaseAuth instance, saves a null current user through
 * purchaseStore, and invalidates the activity's options menu so it is rebuilt. The Status is cast,
 * but its value is not checked.
 */
package app.billing;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public final class SignOutCallback implements ResultCallback {
  public final BillingHelper loginHelper;

  public SignOutCallback(BillingHelper helper) {
    this.loginHelper = helper;
  }

  @Override
  public final void onResult(Result result) {
    BillingHelper helper = this.loginHelper;
    Status status = (Status) result;
    FirebaseAuth.getInstance().e();
    helper.purchaseStore.saveCurrentUser(null);
    helper.activity.invalidateOptionsMenu();
  }
}
