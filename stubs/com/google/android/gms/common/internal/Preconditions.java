// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

/**
 * Failed checks throw; checkNotEmpty and checkNotNull return their argument.
 */
public final class Preconditions {
    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static String checkNotEmpty(String s) {
        if (TextUtils.isEmpty(s)) throw new IllegalArgumentException("Given String is empty or null");
        return s;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
