// Stand-in for a shrunk AndroidX fragment-activity type that Firestore's internal ActivityScope takes (only to compile).
package androidx.fragment.app;

public class s_2 extends FragmentActivity {
}
