// Stand-in for Firebase Performance's clock.
package com.google.firebase.perf.util;

public class Clock {
    public long micros() { return System.nanoTime() / 1000; }
}
