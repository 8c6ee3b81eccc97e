// Stand-in for Firestore's exception (the status code is not kept).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { CANCELLED, UNKNOWN, UNAVAILABLE }

    public FirebaseFirestoreException(String message, Code code) { super(message); }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) { super(message, cause); }
}
