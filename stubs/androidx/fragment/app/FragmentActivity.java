// Stand-in for AndroidX FragmentActivity: a small working replacement holding the fragment manager.
package androidx.fragment.app;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }
}
