// Stand-in for Play services' tagged logger.
package com.google.android.gms.common.logging;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
