// Stand-in for Firestore's Util: a gRPC status as a FirebaseFirestoreException.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;

import io.grpc.Status;

public class Util {
    public static FirebaseFirestoreException exceptionFromStatus(Status status) {
        // Always UNKNOWN; Firestore maps the gRPC code and keeps the cause.
        return new FirebaseFirestoreException(status.getDescription(), FirebaseFirestoreException.Code.UNKNOWN);
    }
}
