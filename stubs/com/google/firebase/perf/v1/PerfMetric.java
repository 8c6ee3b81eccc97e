// Plain stand-in for Firebase Performance's metric message.
package com.google.firebase.perf.v1;

public class PerfMetric {
    /**
     * Always empty, unlike the real serialized metric.
     */
    public byte[] toByteArray() { return new byte[0]; }
}
