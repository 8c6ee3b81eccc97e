// Plain stand-in for the data transport Transformer.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
