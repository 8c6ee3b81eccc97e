// Plain stand-in for Firebase Auth: no server. A Google credential carrying an account's ID token signs in
// (the user comes from the token's claims: sub, email, name); any other credential fails. f = current user.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public FirebaseUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() { return f; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).idToken : null;
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        String uid = null, email = null, name = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
                uid = claims.optString("sub", null);
                email = claims.optString("email", null);
                name = claims.optString("name", null);
            } catch (Exception ignored) {
            }
        }
        if (uid == null) uid = UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString();
        f = new FirebaseUser(uid, email, name);
        return Tasks.forResult(new AuthResult(f));
    }

    public Task<AuthResult> d(AuthCredential credential) { return signInWithCredential(credential); }

    public void signOut() { f = null; }

    public void e() { signOut(); }
}
