package app.properties;

import android.widget.CompoundButton;

import values.BoolSetting;

/*
 * Checkbox item touch listener
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PropertyAdapter.CheckBoxHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Writes the box state straight into the adapter's item at holder.getAdapterPosition(). That item must be a
        // BoolSetting, or the cast throws.
        BoolSetting setting = (BoolSetting) this.holder.outerAdapter().items.get(this.holder.getAdapterPosition());
        setting.value = isChecked;
    }

    public CheckChangeListener(PropertyAdapter.CheckBoxHolder holder) {
        this.holder = holder;
    }
}
