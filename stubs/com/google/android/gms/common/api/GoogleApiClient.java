// Plain stand-in for Play services' API client: only holds its context.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    final Context context;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    /** getContext */
    public Context e() {
        return context;
    }
}
