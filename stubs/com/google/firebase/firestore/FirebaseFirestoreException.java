// Stand-in for Firestore's exception with a status code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) { this(message, code, null); }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() { return code; }
}
