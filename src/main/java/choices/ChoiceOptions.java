/*
 * Groups a key, a title and a list of ColorOption choices. selected is the only field that can be
 * reassigned; the list reference is fixed, but its contents can still change.
 */
package choices;

import java.util.ArrayList;

import options.ColorOption;

/** A titled group of choices stored under key; selected is the index of the chosen one. */
public class ChoiceOptions {
    public final String key;
    public final String title;
    public int selected;
    public final ArrayList<ColorOption> choices;

    public ChoiceOptions(String key, String title, int selected, ArrayList<ColorOption> choices) {
        this.key = key;
        this.title = title;
        this.selected = selected;
        this.choices = choices;
    }
}
