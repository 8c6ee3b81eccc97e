// Plain stand-in for the AdColony SDK: the controller (A, n and the managers the ad views reach).
package com.adcolony.sdk;

public class t_2 {
    public boolean A;
    public e_2 n;
    private final l_2 adManager = new l_2();
    private final h0_2 dialogs = new h0_2();
    private final Dispatcher dispatcher = new Dispatcher();
    private final Reporter reporter = new Reporter();

    public Reporter c() {
        return reporter;
    }

    public l_2 l() {
        return adManager;
    }

    public h0_2 n() {
        return dialogs;
    }

    public Dispatcher q() {
        return dispatcher;
    }

    /** Takes messages from ad web content. */
    public static class Dispatcher {
        public void f(e1_2 message) {
        }

        public void j() {
        }
    }

    /** Reports ad events. */
    public static class Reporter {
        public void d(String event) {
        }
    }
}
