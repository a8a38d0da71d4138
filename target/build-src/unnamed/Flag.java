package unnamed;

/**
 * Immutable boolean holder.
 */
public final class Flag {
	public final boolean value;

	public Flag(boolean z) {
		this.value = z;
	}

	/**
	 * The int argument is ignored.
	 */
	public Flag(int dummy, boolean z) {
		this.value = z;
	}
}
