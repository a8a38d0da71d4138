/*
 * Base for random sources that delegate to a subclass-supplied java.util.Random, passing 0 to
 * BaseRandom.
 */
package unnamed;

import java.util.Random;

public abstract class RandomProvider extends BaseRandom {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
