// Stand-in for Firebase Performance: traces are written to the log (see metrics.Trace).
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() { return INSTANCE; }
}
