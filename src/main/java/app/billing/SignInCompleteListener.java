/*
 * Task callback that reports to the session's callback. On success it passes session.auth.f; on
 * failure it logs the task's exception and passes that exception on.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Completes the Firebase sign-in with the Google credential and hands the user on. */
public final class SignInCompleteListener implements OnCompleteListener {
    public final AuthManager session;

    public SignInCompleteListener(AuthManager session) {
        this.session = session;
    }

    @Override
    public void onComplete(Task task) {
        // session.callback has to be set before the task completes, because both branches call it.
        if (task.isSuccessful()) {
            session.callback.onSignedIn(session.auth.f);
        } else {
            Log.e("LoginBillingHelper", "signInWithCredential failed", task.getException());
            session.callback.onSignInFailed(task.getException());
        }
    }
}
