// Plain stand-in for the Firebase common registrar: only its value cleaner.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
