// Stand-in for AndroidX LifecycleOwner (shrunk name); only used as a type here.
package androidx.lifecycle;

public interface i_2 {
}
