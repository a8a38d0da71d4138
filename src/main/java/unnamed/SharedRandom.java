/*
 * Supplies the Random that its holder returns, reading randomHolder.get() on every call.
 */
package unnamed;

import java.util.Random;

public final class SharedRandom extends RandomProvider {
	public final RandomHolder randomHolder = new RandomHolder();

	@Override
	public final Random getRandom() {
		return (Random) this.randomHolder.get();
	}
}
