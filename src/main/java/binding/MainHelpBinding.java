/*
 * Binds one variable to the name TextView, which is looked up once in the constructor. setVariable
 * accepts only variable id 1 and returns false for every other id, so callers can tell the value
 * was not bound.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.magicart.watereffect.R;

/** Binding of main_help_layout: variable 1 is the name line (app name and version). */
public class MainHelpBinding extends ViewDataBinding {
    final TextView nameView;

    public MainHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameView = root.findViewById(R.id.name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) return false;
        // A value that is not a String throws ClassCastException.
        nameView.setText((String) value);
        return true;
    }
}
