// Plain stand-in for the data transport TransportContext.
package com.google.android.datatransport.runtime;

public class TransportContext {
}
