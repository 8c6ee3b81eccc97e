package random;

import java.util.Random;

import checks.Preconditions2;

/**
 * {@link RandomProvider} that takes its {@link Random} from a storage object.
 */
public final class LocalRandomProvider extends RandomProvider {

    public final RandomStorage storage = new RandomStorage();

    @Override
    public Random getRandom() {
        Object implStorage = storage.get();
        Preconditions2.checkNotNull(implStorage, "implStorage.get()");
        return (Random) implStorage;
    }
}
