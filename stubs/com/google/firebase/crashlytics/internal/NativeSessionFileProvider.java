// Plain stand-in for the Crashlytics native session file provider.
package com.google.firebase.crashlytics.internal;

public interface NativeSessionFileProvider {
}
