// Stand-in for Firebase Auth's FirebaseUser: only a uid (no server tells the email or name).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) { this.uid = uid; }

    public String getUid() { return uid; }

    // Shrunk names the code uses: Z0 uid, V0 email, U0 display name.
    public String Z0() { return uid; }

    public String V0() { return null; }

    public String U0() { return null; }
}
