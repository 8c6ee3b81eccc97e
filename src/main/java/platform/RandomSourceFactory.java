/*
 * A single shared factory; each createRandom call wraps a new java.util.Random, so two sources
 * never share state.
 */
package platform;

import java.util.Random;

import random.RandomSource;

/** Makes the platform's default RandomSource. */
public class RandomSourceFactory {
    public static final RandomSourceFactory instance = new RandomSourceFactory();

    public RandomSource createRandom() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public int nextInt() {
                return random.nextInt();
            }
        };
    }
}
