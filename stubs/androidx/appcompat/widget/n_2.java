// Stand-in for a shrunk AppCompat-packaged holder the billing client keeps: a context (p) and its receiver (q).
package androidx.appcompat.widget;

public class n_2 {
    public Object p;
    public Object q;

    public n_2(Object p, Object q) {
        this.p = p;
        this.q = q;
    }
}
