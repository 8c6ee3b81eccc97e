// Stand-in for AndroidX FragmentManager: a small working replacement (fragments by tag, views made on first show).
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class FragmentManager {
    private final FragmentActivity activity;
    private final HashMap<String, Fragment> byTag = new HashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        return byTag.get(tag);
    }

    // Adds the fragment under tag if new (creating its view) and puts its view in container.
    public void show(Fragment fragment, String tag, ViewGroup container) {
        // The fragment is added and its view made at once here, with no transaction and no
        // lifecycle calls beyond onCreateView and onViewCreated.
        if (byTag.put(tag, fragment) == null) {
            fragment.activity = activity;
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.view != null) fragment.onViewCreated(fragment.view, null);
        }
        View view = fragment.view;
        if (view == null || view.getParent() == container) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }
}
