package unnamed;

public abstract class Mapper {
	/**
	 * Maps one input item to an output item.
	 */
	public abstract Object transform(Object obj);

	public final String toString() {
		// Final, so every subclass prints its simple class name and identity hex.
		return getClass().getSimpleName() + "@" + SupportUtils.identityHex(this);
	}
}
