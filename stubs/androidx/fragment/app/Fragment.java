// Stand-in for AndroidX Fragment: a small working replacement.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    FragmentActivity activity;
    View view;

    public void setArguments(Bundle arguments) {
        // Arguments can be replaced at any time here; AndroidX throws once the fragment is added
        // and its state is saved.
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
