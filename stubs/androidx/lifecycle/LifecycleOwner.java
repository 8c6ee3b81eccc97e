// Stand-in for AndroidX LifecycleOwner; only used as a type here.
package androidx.lifecycle;

/**
 * This stub has no getLifecycle method, unlike AndroidX's interface.
 */
public interface LifecycleOwner {
}
