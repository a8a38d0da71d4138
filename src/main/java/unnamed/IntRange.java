/*
 * An int range whose equality and hash use only start and end, never step; every range with start
 * above end counts as empty, all empty ranges are equal to each other, and they hash to −1.
 */
package unnamed;

public final class IntRange extends IndexRange {
	public IntRange(int start, int end, int step) {
		super(start, end, step);
	}

	public boolean equals(Object o) {
		if (o instanceof IntRange) {
			if (isEmpty() && ((IntRange) o).isEmpty()) {
				return true;
			}

			IndexRange r = (IntRange) o;
			return this.start == r.start && this.end == r.end;
		} else {
			return false;
		}
	}

	public int hashCode() {
		// For 1..3 the hash is 31 × 1 + 3 = 34.
		return isEmpty() ? -1 : 31 * this.start + this.end;
	}

	public boolean isEmpty() {
		return this.start > this.end;
	}

	public String toString() {
		return this.start + ".." + this.end;
	}

	public static final IntRange EMPTY = new IntRange(1, 0, 1);
}
