/*
 * Holds a mutable int value and a fixed upper bound, beside the key and label handed to its base.
 */
package values;

import options.ColorOption;

/** A whole-number setting edited with a slider from 0 to max. */
public class IntSetting extends ColorOption {
    public int value;
    public final int max;

    public IntSetting(String key, String label, int value, int max) {
        super(key, label);
        // value is stored as given; nothing clamps it into the range 0 to max.
        this.value = value;
        this.max = max;
    }
}
