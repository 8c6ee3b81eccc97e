// Plain stand-in for Firebase Performance's transport manager.
package com.google.firebase.perf.transport;

public class TransportManager {
    public static final TransportManager instance = new TransportManager();
}
