// Stand-in for Play services OnCompleteListener (a = onComplete, as the code names it).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void a(Task<T> task);
}
