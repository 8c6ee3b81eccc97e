// Plain stand-in for the Crashlytics native component.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
    void a(String sessionId);
}
