// Plain stand-in for Firebase Performance's metric message.
package com.google.firebase.perf.v1;

public class PerfMetric {
    public byte[] i() { return new byte[0]; }
}
