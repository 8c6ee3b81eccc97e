/*
 * Abstract source whose subclasses supply the Random instance that draws come from.
 */
package random;

import java.util.Random;

/** Gives the Random to draw from. */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
