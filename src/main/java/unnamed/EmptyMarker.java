/*
 * Loading this class runs Preloader.load; equals is false for other types, and its other identity
 * calls throw NullPointerException.
 */
package unnamed;

public final class EmptyMarker {
	static {
		Preloader.load();
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof EmptyMarker) {
			throw null;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		throw null;
	}

	@Override
	public final String toString() {
		throw null;
	}
}
