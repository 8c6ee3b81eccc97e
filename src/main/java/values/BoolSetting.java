/*
 * Holds a mutable true/false value beside the key and label handed to its ColorOption base.
 */
package values;

import options.ColorOption;

/** An on/off setting edited with a check box. */
public class BoolSetting extends ColorOption {
    public boolean value;

    public BoolSetting(String key, String label, boolean value) {
        super(key, label);
        this.value = value;
    }
}
