// Stand-in for Play Billing's internal immutable list: o() is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzp {
    public static <E> List<E> o() {
        return Collections.emptyList();
    }
}
