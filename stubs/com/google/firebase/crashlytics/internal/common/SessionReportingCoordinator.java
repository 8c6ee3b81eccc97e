// Plain stand-in for the Crashlytics session reporting coordinator.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public class SessionReportingCoordinator {
    public CrashlyticsReportPersistence reportPersistence;
}
