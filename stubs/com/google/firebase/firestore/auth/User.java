// Plain stand-in for Firestore's auth User (a_5 = uid).
package com.google.firebase.firestore.auth;

import java.util.Objects;

public final class User {
    public final String a_5;

    public User(String uid) { a_5 = uid; }

    @Override
    public boolean equals(Object o) { return o instanceof User && Objects.equals(a_5, ((User) o).a_5); }

    @Override
    public int hashCode() { return Objects.hashCode(a_5); }
}
