// Plain stand-in for the Crashlytics report sender: only its report serializer.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static final Serializer TRANSFORM = new Serializer();

    public static final class Serializer {
        /**
         * Gives toString, not the JSON Crashlytics writes.
         */
        public String reportToJson(CrashlyticsReport report) { return String.valueOf(report); }
    }
}
