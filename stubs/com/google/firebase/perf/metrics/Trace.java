// Stand-in for a Firebase Performance trace: times start..stop and logs it with its metrics.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Clock clock;
    private final Map<String, Long> metrics = new LinkedHashMap<>();
    private long startMicros = -1;

    public Trace(String name, TransportManager transport, Clock clock, AppStateMonitor monitor, GaugeManager gauges) {
        this.name = name;
        this.clock = clock;
    }

    public synchronized void incrementMetric(String metric, long by) {
        metrics.merge(metric, by, Long::sum);
    }

    public synchronized void start() {
        startMicros = clock.micros();
    }

    public synchronized void stop() {
        // A stop without a start does nothing, unlike Firebase, which logs an error; the trace is
        // logged, not sent.
        if (startMicros < 0) return;
        Log.d("FirebasePerformance", "trace " + name + ": " + (clock.micros() - startMicros) + " us " + metrics);
        startMicros = -1;
    }
}
