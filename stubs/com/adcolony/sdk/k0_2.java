// Plain stand-in for the AdColony SDK: the video player state.
package com.adcolony.sdk;

public class k0_2 {
    public final Options d = new Options();
    public Object c;

    /** Player options. */
    public static class Options {
        public boolean j;
    }
}
