// Plain stand-in for the AdColony SDK: a message to the SDK core (none is running, so sending does nothing).
package com.adcolony.sdk;

public class q_2 {
    public final e1_2 b;

    public q_2(String type, int module, e1_2 params) {
        b = params;
    }

    public q_2 a(e1_2 reply) {
        return new q_2(null, 0, reply);
    }

    public void b() {
    }
}
