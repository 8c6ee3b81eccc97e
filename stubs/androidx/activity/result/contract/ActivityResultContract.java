// Stand-in for AndroidX ActivityResultContract.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /** A result known without starting anything (e.g. a permission already granted), else null. */
    public O getSynchronousResult(Context context, I input) {
        // AndroidX returns a SynchronousResult wrapper or null, not the bare output.
        return null;
    }
}
