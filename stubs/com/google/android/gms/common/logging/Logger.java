// Stand-in for Play services' logger.
package com.google.android.gms.common.logging;

public class Logger {
}
