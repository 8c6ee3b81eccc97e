// Stand-in for AndroidX ViewDataBinding: a binding holding its root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public View getRoot() {
        return root;
    }
}
