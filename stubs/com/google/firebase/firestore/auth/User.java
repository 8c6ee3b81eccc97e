// Plain stand-in for Firestore's auth User; no server, so none is made.
package com.google.firebase.firestore.auth;

public final class User {
    public String uid;
}
