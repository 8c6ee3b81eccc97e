// Stand-in for Firestore's Util: a call status as a FirebaseFirestoreException.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;

import rpc.CallStatus;

public class Util {
    public static FirebaseFirestoreException exceptionFromStatus(CallStatus status) {
        return new FirebaseFirestoreException(status.description, FirebaseFirestoreException.Code.UNKNOWN);
    }
}
