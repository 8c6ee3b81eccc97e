// Plain stand-in for Firebase Auth (no server): a Google credential with an ID token signs in; f = current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public FirebaseUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    // signInWithCredential
    public Task<AuthResult> d(AuthCredential credential) {
        String token = credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).idToken : null;
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        // Unlike Firebase Auth, no server checks the token; any non-empty token signs in, its uid
        // a UUID of the token.
        f = new FirebaseUser(UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString());
        return Tasks.forResult(new AuthResult());
    }

    // signOut
    public void e() { f = null; }
}
