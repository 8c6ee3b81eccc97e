// Plain stand-in for Firebase's ImmutableSortedMap (only the type and its key translator).
package com.google.firebase.database.collection;

public class ImmutableSortedMap<K, V> {
    public static class Builder {
        public interface KeyTranslator<C, D> {
            D translate(C key);
        }
    }
}
