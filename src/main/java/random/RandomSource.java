package random;

import java.io.Serializable;

import markers.ClassMarker;
import platform.RandomSourceFactory;

/**
 * Source of random ints. The platform default one is created by {@link RandomSourceFactory}.
 */
public abstract class RandomSource {

    /**
     * fallback is built before source. That order is safe because Delegating reads source only
     * inside nextInt.
     */
    public static final Delegating fallback = new Delegating(null);
    public static final RandomSource source = RandomSourceFactory.instance.createRandom();
    public abstract int nextInt();

    /**
     * Forwards every call to {@link RandomSource#source}.
     */
    public static final class Delegating extends RandomSource implements Serializable {
        /**
         * The marker argument is ignored.
         */
        public Delegating(ClassMarker classMarker) {
        }

        @Override
        public int nextInt() {
            return source.nextInt();
        }
    }
}
