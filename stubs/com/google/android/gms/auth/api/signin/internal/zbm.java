// Plain stand-in for Google Sign-In's internal helper: sign-out has nothing stored to clear and succeeds.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public final class zbm {
    public static final Logger a = new Logger();

    /** signOut */
    public static PendingResult c(GoogleApiClient client, Context context, boolean local) {
        // Always succeeds here; the real sign-out clears the stored sign-in.
        return new PendingResult(Status.u);
    }
}
