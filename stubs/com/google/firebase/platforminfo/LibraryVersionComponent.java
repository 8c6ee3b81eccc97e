// Plain stand-in for Firebase platform info's LibraryVersionComponent.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
