// Plain stand-in for Firestore's auth User (a_5 = uid); no server, so none is made.
package com.google.firebase.firestore.auth;

public final class User {
    public String a_5;
}
