/*
 * Names a character encoding. Equality compares names only, and the hash is derived from the name
 * alone, so encodings with equal names are equal and hash alike.
 */
package unnamed;

public final class Encoding {
	public final String name;

	public Encoding(String str) {
		// Rejects null early, so equals and hashCode can read name without null checks.
		if (str == null) {
			throw new NullPointerException("name is null");
		}
		this.name = str;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Encoding)) {
			return false;
		}
		String name = ((Encoding) obj).name;
		return this.name.equals(name);
	}

	@Override
	public final int hashCode() {
		return name.hashCode() ^ 1000003;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Encoding{name=\"");
		return CommonUtils.appendTwoAndGet(sb, name, "\"}");
	}
}
