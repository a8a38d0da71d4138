/*
 * An immutable record of a PID's icon state. pid is required; value, icon, color and text may be
 * null. The serializer builds it from a bitmask of the fields it saw, other code builds it
 * directly, and copy derives changed versions. equals and hashCode compare all five fields, with
 * null treated as equal only to null.
 */
package unnamed;

public final class IconState {
	public static final ListSerializerHolder Companion = new ListSerializerHolder();
	public final String pid;
	public final String value;
	public final String icon;
	public final String color;
	public final String text;

	// used by the serializer; bit 0 of seen marks the required pid
	public IconState(int seen, String pid, String value, String icon, String color, String text) {
		// If bit 0 is clear, the missing pid is reported to throwMissingField for this
		// serializer's descriptor. Each later field whose bit is clear becomes null, ignoring its
		// argument.
		if (1 != (seen & 1)) {
			CoreUtils.throwMissingField(seen, 1, IconStateSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.pid = pid;
		if ((seen & 2) == 0) {
			this.value = null;
		} else {
			this.value = value;
		}
		if ((seen & 4) == 0) {
			this.icon = null;
		} else {
			this.icon = icon;
		}
		if ((seen & 8) == 0) {
			this.color = null;
		} else {
			this.color = color;
		}
		if ((seen & 0x10) == 0) {
			this.text = null;
			return;
		}
		this.text = text;
	}

	/**
	 * value is always null. color and text default to empty strings, and bits 8 and 0x10 of the
	 * mask make them null instead. For example, mask 0 gives empty color and text, while mask 0x18
	 * gives both null.
	 */
	public IconState(int mask, String pid, String icon) {
		this(pid, null, icon, (mask & 8) != 0 ? null : "", (mask & 0x10) == 0 ? "" : null);
	}

	public IconState(String pid, String value, String icon, String color, String text) {
		AppHelper.checkNotNullParameter(pid, "pid");
		this.pid = pid;
		this.value = value;
		this.icon = icon;
		this.color = color;
		this.text = text;
	}

	// set bits in mask keep the current field instead of the argument
	public static IconState copy(IconState state, String pid, String value, String icon, String color, String text, int mask) {
		// For example, mask 1 with any pid argument keeps the old pid and takes every other field
		// from the arguments. The pid check still runs after the choice.
		String newPid = (mask & 1) != 0 ? state.pid : pid;
		String newValue = (mask & 2) != 0 ? state.value : value;
		String newIcon = (mask & 4) != 0 ? state.icon : icon;
		String newColor = (mask & 8) != 0 ? state.color : color;
		String newText = (mask & 16) != 0 ? state.text : text;
		AppHelper.checkNotNullParameter(newPid, "pid");
		return new IconState(newPid, newValue, newIcon, newColor, newText);
	}

	@Override
	public final String toString() {
		return "IconState(pid=" + this.pid + ", value=" + this.value + ", icon=" + this.icon + ", color=" + this.color + ", text=" + this.text + ")";
	}

	@Override
	public final int hashCode() {
		// A standard polynomial hash with 31 as the multiplier, where each null field adds 0.
		// Equal instances therefore hash the same.
		return ((((((this.pid.hashCode() * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31)
				+ (this.icon == null ? 0 : this.icon.hashCode())) * 31)
						+ (this.color == null ? 0 : this.color.hashCode())) * 31 + (this.text == null ? 0 : this.text.hashCode());
	}

	@Override
	public final boolean equals(Object p) {
		if(this == p) {
			return true;
		}
		if(!(p instanceof IconState)) {
			return false;
		}
		IconState p0 = (IconState)p;
		if(!AppHelper.areEqual(this.pid, p0.pid)) {
			return false;
		}
		if(!AppHelper.areEqual(this.value, p0.value)) {
			return false;
		}
		if(!AppHelper.areEqual(this.icon, p0.icon)) {
			return false;
		}
		if(!AppHelper.areEqual(this.color, p0.color)) {
			return false;
		}
		return AppHelper.areEqual(this.text, p0.text);
	}
}
