/*
 * An immutable pair of key and label; either may be null, since ChoiceProperty passes null for
 * both.
 */
package options;

/** One named entry of a style (or one choice of a ChoiceOptions): its key and shown label. */
public class ColorOption {
    public final String key;
    public final String label;

    public ColorOption(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
