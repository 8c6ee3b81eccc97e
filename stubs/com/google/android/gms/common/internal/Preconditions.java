// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    /** checkArgument */
    public static void b(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    /** checkNotEmpty */
    public static String e(String s) {
        if (TextUtils.isEmpty(s)) throw new IllegalArgumentException("Given String is empty or null");
        return s;
    }

    /** checkNotNull */
    public static <T> T i(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
