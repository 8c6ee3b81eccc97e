// Plain stand-in for the Crashlytics deferred native component.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    public static NativeSessionFileProvider MISSING_NATIVE_SESSION_FILE_PROVIDER;
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
