/*
 * Sets up process-wide static state when the application starts: a weak reference to the
 * application context, a font loaded from assets, and launch statistics kept in the
 * "user_statistics" preferences. The native library is loaded when the class loads, before getKey
 * can be called.
 */
package com.example.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.lang.ref.WeakReference;

public class WaterEffect extends Application {

    public static Typeface fontTypeface;
    public static SharedPreferences statsPreferences;
    /**
     * The reference is weak, so getAppContext returns null if it has been cleared.
     */
    public static WeakReference<Context> appContext;

    public static Context getAppContext() {
        return appContext.get();
    }

    public static native String getKey(String value);

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = new WeakReference<>(this);
        // This must come after the reference is set, because getAppContext reads it.
        fontTypeface = Typeface.createFromAsset(getAppContext().getAssets(), "quicky.ttf");

        statsPreferences = getSharedPreferences("user_statistics", Context.MODE_PRIVATE);
        int currentLaunchesCount = statsPreferences.getInt("launches_count", 0);
        // The launch counter goes up once per process start; for example, a stored value of 2
        // becomes 3.
        statsPreferences.edit().putInt("launches_count", currentLaunchesCount + 1).apply();
        long firstLaunchTime = statsPreferences.getLong("first_launch_millis", 0L);
        // A stored value of 0 means no time has been recorded yet, so the first launch time is
        // written once and never overwritten.
        if (firstLaunchTime == 0L) {
            long currentTime = System.currentTimeMillis();
            statsPreferences.edit().putLong("first_launch_millis", currentTime).apply();
        }
    }

    static {
        System.loadLibrary("native-lib");
    }
}
