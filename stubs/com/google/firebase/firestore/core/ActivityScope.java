// Plain stand-in for Firestore's ActivityScope: no activity-bound clean-up.
package com.google.firebase.firestore.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class ActivityScope {
    /**
     * onStop never runs, unlike Firestore's version.
     */
    public static void onActivityStopCallOnce(Activity activity, Runnable onStop) {
    }

    public static void onFragmentActivityStopCallOnce(FragmentActivity activity, Runnable onStop) {
    }
}
