package unnamed;

import java.util.Random;

/**
 * One java.util.Random per thread, created on the thread's first get(), for use where
 * ThreadLocalRandom is not available.
 */
public final class RandomHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new Random();
    }
}
