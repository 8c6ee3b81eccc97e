/*
 * A ColorOption with a null key and a null label that holds two ChoiceOptions; readers use first
 * and second instead.
 */
package choices;

import options.ColorOption;

/** Two choice groups shown in one cell; each is stored under its own key. */
public class ChoiceProperty extends ColorOption {
    public final ChoiceOptions first;
    public final ChoiceOptions second;

    public ChoiceProperty(ChoiceOptions first, ChoiceOptions second) {
        super(null, null);
        this.first = first;
        this.second = second;
    }
}
