// Plain stand-in for Firestore's ActivityScope: no activity-bound clean-up.
package com.google.firebase.firestore.core;

import android.app.Activity;

public class ActivityScope {
    public static void a(Activity activity, Runnable onStop) {
    }

    public static void b(Object fragmentActivity, Runnable onStop) {
    }
}
