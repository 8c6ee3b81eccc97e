// Plain stand-in for the Crashlytics report sender: only its report serializer.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static final Serializer c = new Serializer();

    public static final class Serializer {
        public String h(CrashlyticsReport report) { return String.valueOf(report); }
    }
}
