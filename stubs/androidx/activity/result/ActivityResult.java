// Stand-in for AndroidX ActivityResult: result code (p) and data (q) of a started activity.
package androidx.activity.result;

import android.content.Intent;

/**
 * Public fields only; AndroidX exposes getResultCode() and getData() instead.
 */
public final class ActivityResult {
    public final int p;
    public final Intent q;

    public ActivityResult(int resultCode, Intent data) {
        this.p = resultCode;
        this.q = data;
    }
}
