// Stand-in for Firebase Auth's FirebaseUser.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid, email, displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    // Shrunk names the code uses: Z0 uid, V0 email, U0 display name.
    public String Z0() { return uid; }

    public String V0() { return email; }

    public String U0() { return displayName; }
}
