// Stand-in for Firestore's assertions.
package com.google.firebase.firestore.util;

public class Assert {
    public static void hardAssert(boolean condition, String message, Object... args) {
        // The message has no "INTERNAL ASSERTION FAILED" prefix, unlike Firestore's.
        if (!condition) throw new AssertionError(String.format(message, args));
    }
}
