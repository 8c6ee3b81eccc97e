/*
 * Reuses MainHelpBinding unchanged, so the settings layout also needs a TextView with the id name.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of settings_help_layout: the same name line as the main help. */
public class SettingsHelpBinding extends MainHelpBinding {
    public SettingsHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
