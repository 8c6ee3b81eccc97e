// Plain stand-in for the Crashlytics deferred native component.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    public static NativeSessionFileProvider c;
    public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>();
}
