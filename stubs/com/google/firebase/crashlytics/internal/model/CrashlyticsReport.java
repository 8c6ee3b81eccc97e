// Plain stand-in for the Crashlytics report model.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
