/*
 * Holds a mutable float value and a fixed upper bound, beside the key and label handed to its
 * base.
 */
package values;

import options.ColorOption;

/** A fractional setting edited with a slider from 0 to max. */
public class FloatSetting extends ColorOption {
    public float value;
    public final float max;

    public FloatSetting(String key, String label, float value, float max) {
        super(key, label);
        // value is stored as given; nothing clamps it into the range 0 to max.
        this.value = value;
        this.max = max;
    }
}
