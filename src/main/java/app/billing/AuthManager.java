/*
 * The static instance holds the one shared session, and screens set activity and callback on it.
 * auth is taken from FirebaseAuth when the object is created, and SignInCompleteListener reads
 * both callback and auth when a sign-in finishes.
 */
package app.billing;

import com.example.myapplication.MainActivity2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/** The Firebase sign-in session shared by the screens; the current screen's helper gets told. */
public class AuthManager {
    public static AuthManager instance;
    public MainActivity2 activity;
    public AuthCallback callback;
    public final FirebaseAuth auth = FirebaseAuth.getInstance();

    public interface AuthCallback {
        void onSignedIn(FirebaseUser user);

        void onSignInFailed(Exception e);
    }
}
