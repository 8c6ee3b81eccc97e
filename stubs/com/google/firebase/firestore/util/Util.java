// Stand-in for Firestore's Util: a call status as a FirebaseFirestoreException.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;

import rpc.CallStatus;

public class Util {
    public static FirebaseFirestoreException d(CallStatus status) {
        FirebaseFirestoreException.Code[] codes = FirebaseFirestoreException.Code.values();
        FirebaseFirestoreException.Code code = status.code >= 0 && status.code < codes.length ? codes[status.code] : FirebaseFirestoreException.Code.UNKNOWN;
        return new FirebaseFirestoreException(status.description, code);
    }
}
