/*
 * Shows a list of style settings as RecyclerView rows: a slider row for int and float settings, a
 * checkbox row for booleans and two radio groups for choice settings. User edits write straight
 * into the setting objects in items. Sliders update the value while moving. Lifting the finger, or
 * tapping a radio button, calls listener.applyStyle with the setting and its position. updateItems
 * swaps in another style's entry list and returns the positions whose values differ. A bind with a
 * non-empty payload refreshes only the current values, not the labels, slider ranges or radio
 * buttons.
 */
package app.properties;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.WaterEffect;
import com.magicart.watereffect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.effects.MenuClickListener;
import choices.ChoiceOptions;
import choices.ChoiceProperty;
import options.ColorOption;
import settings.SettingsDocument;
import values.BoolSetting;
import values.FloatSetting;
import values.IntSetting;

/*
 * Style settings list adapter
 */
public class PropertyAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by updateItems; row views edit these objects in place.
     */
    public ArrayList<ColorOption> items = new ArrayList<>();  // settings list

    public Context activity;

    public PropertyAdapter(Context context) {
        activity = context;
    }

    /*
     * Takes the entries of the given style and returns positions whose values differ
     */
    public ArrayList<Integer> updateItems(SettingsDocument style) {

        ArrayList<Integer> items_to_change = new ArrayList<Integer>();

        // Pairs entries by index and casts each new entry to the old one's type. style.entries
        // must be at least as long and hold the same kind at each position, or the get or cast
        // throws. Example: an old FloatSetting 0.5 against a new 0.7 at index 3 adds 3.
        for (int a=0; a<items.size(); a++) {
            ColorOption from = this.items.get(a);
            ColorOption to = style.entries.get(a);

            if (from instanceof FloatSetting && ((FloatSetting) from).value != ((FloatSetting) to).value)
                items_to_change.add(a);
            if (from instanceof IntSetting && ((IntSetting) from).value != ((IntSetting) to).value)
                items_to_change.add(a);
            if (from instanceof BoolSetting && ((BoolSetting) from).value != ((BoolSetting) to).value)
                items_to_change.add(a);
            if (from instanceof ChoiceProperty) {
                // A choice row counts as changed when either its first or its second group
                // differs.
                if (selectionChanged(((ChoiceProperty) from).first, ((ChoiceProperty) to).first)
                    || selectionChanged(((ChoiceProperty) from).second, ((ChoiceProperty) to).second))
                    items_to_change.add(a);
            }
        }

        // The list is adopted by reference, so later edits made through the rows also change
        // style.entries.
        this.items = style.entries;

        return items_to_change;
    }

    /*
     * A missing group on one side only counts as a change
     */
    private static boolean selectionChanged(ChoiceOptions from, ChoiceOptions to) {
        // Example: null against a present group gives true, and two nulls give false because from
        // != to is false.
        if (from == null || to == null)
            return from != to;
        // Only the selected indices are compared, not the choice lists.
        return from.selected != to.selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // View type codes are 1 float, 2 int, 3 bool and 5 choice. Any other setting gets 0, for
        // which onCreateViewHolder creates no holder.
        if (items.get(position) instanceof IntSetting)
            return 2;
        if (items.get(position) instanceof FloatSetting)
            return 1;
        if (items.get(position) instanceof BoolSetting)
            return 3;
        if (items.get(position) instanceof ChoiceProperty)
            return 5;

        return 0;
    }

    public interface PropertyChangeListener
    {
        void applyStyle(ColorOption option, int index);
    }

    /**
     * May be null; both places that call it check first.
     */
    public PropertyChangeListener listener; //style selection listener

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        this.onBindViewHolder(holder, pos, Collections.<Object>emptyList());
    }

    /*
     * Updates values of existing holder items
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List payload) {
        // An empty payload means a full bind that also sets labels, slider ranges and radio
        // buttons. Any non-empty payload refreshes values only.
        int fullBind = payload.size() == 0 ? 1 : 0;

        if (items.get(pos) instanceof IntSetting) {
            IntSetting item = (IntSetting) items.get(pos);
            PropertyAdapter.SeekBarHolder seekBarHolder = (PropertyAdapter.SeekBarHolder)holder;

            if (fullBind == 1) {
                seekBarHolder.nameView.setText(item.label);
                seekBarHolder.seekBar.setMax(item.max);
            }

            // A programmatic setProgress reports fromUser as false, so the slider listener does
            // not write this value back.
            seekBarHolder.seekBar.setProgress(item.value);
            seekBarHolder.valueView.setText(String.valueOf(item.value));
        }
        else
        if (items.get(pos) instanceof FloatSetting) {
            FloatSetting item = (FloatSetting) items.get(pos);
            PropertyAdapter.SeekBarHolder seekBarHolder = (PropertyAdapter.SeekBarHolder)holder;

            if (fullBind == 1) {
                seekBarHolder.nameView.setText(item.label);
                // Float sliders work in hundredths: max 2.5 gives 250 and value 0.37 gives 37. The
                // cast truncates, so 0.379 becomes 37.
                seekBarHolder.seekBar.setMax((int)(item.max * 100.0f));
            }

            seekBarHolder.seekBar.setProgress((int)(item.value * 100.0f));
            seekBarHolder.valueView.setText(String.valueOf(item.value));
        }
        else
        if (items.get(pos) instanceof BoolSetting) {
            CheckBoxHolder checkBoxHolder = (CheckBoxHolder) holder;
            if (fullBind == 1) {
                BoolSetting item = (BoolSetting) items.get(pos);
                checkBoxHolder.checkBox.setText(item.label);
            }
            checkBoxHolder.checkBox.setChecked(((BoolSetting)items.get(pos)).value);
        }
        else
        if (items.get(pos) instanceof ChoiceProperty) {
            ChoiceProperty item = (ChoiceProperty) items.get(pos);

            PropertyAdapter.RadioHolder radioHolder = (PropertyAdapter.RadioHolder)holder;

            // A missing group is set to GONE so it takes no space; a present one is made visible
            // again because holders are recycled.
            if (item.first == null)
                radioHolder.leftGroup.setVisibility(View.GONE);
            else {
                radioHolder.leftGroup.setVisibility(View.VISIBLE);
                // A full bind rebuilds the buttons; a partial bind only re-checks the button at
                // the stored index.
                if (fullBind == 1) {
                    radioHolder.leftName.setText(item.first.title);
                    populateRadioGroup(radioHolder.leftGroup, item, item.first, pos);
                }
                else
                    checkSelected(radioHolder.leftGroup, item.first);
            }
            if (item.second == null)
                radioHolder.rightGroup.setVisibility(View.GONE);
            else {
                radioHolder.rightGroup.setVisibility(View.VISIBLE);
                if (fullBind == 1) {
                    radioHolder.rightName.setText(item.second.title);
                    populateRadioGroup(radioHolder.rightGroup, item, item.second, pos);
                }
                else
                    checkSelected(radioHolder.rightGroup, item.second);
            }

        }
    }

    /*
     * Two titled radio groups side by side
     */
    public class RadioHolder extends RecyclerView.ViewHolder {
        public RadioGroup leftGroup;
        public RadioGroup rightGroup;
        public TextView leftName;
        public TextView rightName;

        public RadioHolder(View itemView) {
            super(itemView);

            leftGroup = itemView.findViewById(R.id.group_left);
            rightGroup = itemView.findViewById(R.id.group_right);
            leftName = itemView.findViewById(R.id.name_left);
            rightName = itemView.findViewById(R.id.name_right);
        }
    }

    public class CheckBoxHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckBoxHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkbox);
            checkBox.setOnClickListener(new MenuClickListener(this));

            // Checkbox changes go through CheckChangeListener, which writes the new state into the
            // BoolSetting at this holder's position.
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        }

        /**
         * Lets listener classes outside this holder reach the enclosing adapter and its items.
         */
        public final PropertyAdapter outerAdapter() {
            return PropertyAdapter.this;
        }
    }

    /*
     * name slider value
     */
    public class SeekBarHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView valueView;
        public SeekBar seekBar;

        public SeekBarHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            valueView = itemView.findViewById(R.id.value);

            seekBar = itemView.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                /*
                 * Updates value
                 */
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    int pos = getAdapterPosition();
                    // getAdapterPosition is negative when the holder is not bound to a position,
                    // so the guard skips writes then. Only user drags are applied.
                    if (fromUser && pos >= 0) {
                        ColorOption option = items.get(pos);
                        if (option instanceof IntSetting) {
                            int value = seekBar.getProgress();
                            ((IntSetting) option).value = value;
                            valueView.setText(String.valueOf(value));
                        } else if (option instanceof FloatSetting) {
                            // Inverse of the bind scaling: progress 37 gives 0.37.
                            float value = seekBar.getProgress() / 100.0f;
                            ((FloatSetting) option).value = value;
                            valueView.setText(String.valueOf(value));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                /*
                 * Sends changes event
                 */
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Runs only on touch release, so applyStyle fires once per drag rather than on
                    // every progress step.
                    int ib = getAdapterPosition();
                    if (listener == null || ib < 0)
                        return;

                    ColorOption op = items.get(ib);

                    outerAdapter().listener.applyStyle(op, getAdapterPosition());
                }
            });
        }

        final PropertyAdapter outerAdapter() {
            return PropertyAdapter.this;
        }
    }

    /*
     * Creates holder for the view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        // Int and float settings share one slider layout; their scaling differs only in binding
        // and in the slider listener.
        if (type == 2 || type == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_property_seekbar, parent, false);
            return new PropertyAdapter.SeekBarHolder(view);
        }
        else
        if (type == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_property_check_box, parent, false);
            return new PropertyAdapter.CheckBoxHolder(view);
        }
        else
        if (type == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_property_radio_buttons, parent, false);
            return new PropertyAdapter.RadioHolder(view);
        }

        return null;
    }

    public final void checkSelected(RadioGroup group, final ChoiceOptions options) {
        // selected is used as a child index; an index with no child gives null, and no button is
        // checked.
        final View rad = group.getChildAt(options.selected);
        if (rad != null)
            group.check(rad.getId());
    }

    public final void populateRadioGroup(RadioGroup group, final ChoiceProperty property, final ChoiceOptions options, final int position) {
        // Clearing first stops repeated full binds of a recycled row from stacking buttons.
        group.removeAllViews();
        group.clearCheck();


        // The dimension is already in pixels and is applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        final float size = WaterEffect.getAppContext().getResources().getDimension(R.dimen.radio_items_font_size);

        for (int a=0; a<options.choices.size(); a++) {

            String label = options.choices.get(a).label;
            RadioButton button = new RadioButton(activity);

            button.setText(label);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            button.setTypeface(WaterEffect.fontTypeface);

            // Copied into a final local so each click listener captures its own index.
            final int choiceIndex = a;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before notifying, so applyStyle sees the new index.
                    // The position passed is the one captured when the group was built.
                    options.selected = choiceIndex;
                    if (listener != null)
                        listener.applyStyle(property, position);
                }
            });

            group.addView(button);
        }
        // Runs after all buttons are added, since checkSelected finds the button by its child
        // index.
        checkSelected(group, options);
    }
}
