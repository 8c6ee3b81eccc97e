// Stand-in for Play services OnSuccessListener (b = onSuccess, as the code names it).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void b(T result);
}
