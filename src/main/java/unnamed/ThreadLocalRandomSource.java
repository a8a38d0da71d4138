/*
 * Supplies the calling thread's ThreadLocalRandom, so it should be fetched for each use rather
 * than shared across threads.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomProvider {
    @Override // unnamed.RandomProvider
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        AppHelper.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
