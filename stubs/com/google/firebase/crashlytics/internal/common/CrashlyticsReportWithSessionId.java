// Plain stand-in for a Crashlytics report paired with its session id.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();
}
