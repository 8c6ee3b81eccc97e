/*
 * Lazily creates a separate Random for each thread on that thread's first get().
 */
package random;

import java.util.Random;

/** One Random per thread. */
public class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
