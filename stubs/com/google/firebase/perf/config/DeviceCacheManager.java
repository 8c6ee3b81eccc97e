// Plain stand-in for Firebase Performance's device cache.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public class DeviceCacheManager {
    public SharedPreferences sharedPref;
}
