package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.magicart.watereffect.R;

/** Binding of main_help_layout: variable 1 is the name line (app name and version). */
public class MainHelpBinding extends ViewDataBinding {
    public static final int NAME = 1;
    public final TextView nameView;
    public String name;

    public MainHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameView = root.findViewById(R.id.name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != NAME) return false;
        name = (String) value;
        if (nameView != null) nameView.setText(name);
        return true;
    }
}
