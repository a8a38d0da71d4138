/*
 * Immutable value holding a cabin reading, an optional compressor flag, an optional coolant value,
 * two long values, a status string and an unavailable flag. copy builds a changed instance by
 * taking each field either from an existing state or from a new argument, chosen by one bit per
 * field in a mask. equals, hashCode and toString all cover the same seven fields in declaration
 * order. The no-argument constructor gives a default with empty status and zeros.
 */
package unnamed;

/** Datos de climatización. */
public final class ClimateState {
	public final CabinReading reading;
	public final Boolean compressor;
	public final long compressorCanAt;
	public final String status;
	public final long climateAt;
	public final boolean unavailable;
	public final Double coolant;

	public ClimateState(CabinReading reading, Boolean compressor, long compressorCanAt, String status, long climateAt, boolean unavailable, Double coolant) {
		this.reading = reading;
		this.compressor = compressor;
		this.compressorCanAt = compressorCanAt;
		this.status = status;
		this.climateAt = climateAt;
		this.unavailable = unavailable;
		this.coolant = coolant;
	}

	/** Copia: cada campo cuyo bit esté en {@code mask} se toma de {@code state}. */
	public static ClimateState copy(ClimateState state, CabinReading reading, Boolean compressor, long compressorCanAt, String status, long climateAt, boolean unavailable, Double coolant, int mask) {
		// Bits 1, 2, 4, 8, 0x10, 0x20 and 0x40 map in declaration order to the seven fields; a set
		// bit keeps the value from state and a clear bit takes the argument. For example, mask
		// 0x7F returns a copy of state and mask 0x7D replaces only compressor.
		CabinReading reading1 = (mask & 1) != 0 ? state.reading : reading;
		Boolean compressor1 = (mask & 2) != 0 ? state.compressor : compressor;
		long compressorCanAt1 = (mask & 4) != 0 ? state.compressorCanAt : compressorCanAt;
		String status1 = (mask & 8) != 0 ? state.status : status;
		long climateAt1 = (mask & 0x10) != 0 ? state.climateAt : climateAt;
		boolean unavailable1 = (mask & 0x20) != 0 ? state.unavailable : unavailable;
		Double coolant1 = (mask & 0x40) != 0 ? state.coolant : coolant;
		// The checks run after masking, so a null reading or status argument is accepted when its
		// bit takes the value from state; compressor and coolant may stay null.
		AppHelper.checkNotNullParameter(reading1, "reading");
		AppHelper.checkNotNullParameter(status1, "status");
		return new ClimateState(reading1, compressor1, compressorCanAt1, status1, climateAt1, unavailable1, coolant1);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ClimateState)) {
			return false;
		}
		ClimateState other = (ClimateState) obj;
		if (!AppHelper.areEqual(this.reading, other.reading)) {
			return false;
		}
		if (!AppHelper.areEqual(this.compressor, other.compressor)) {
			return false;
		}
		if (this.compressorCanAt != other.compressorCanAt) {
			return false;
		}
		if (!AppHelper.areEqual(this.status, other.status)) {
			return false;
		}
		if (this.climateAt != other.climateAt) {
			return false;
		}
		if (this.unavailable != other.unavailable) {
			return false;
		}
		if (!AppHelper.areEqual(this.coolant, other.coolant)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// reading is hashed directly, while nullable compressor and coolant add 0 when null; 31 is
		// the multiplier at each step, and fields are folded in the same order that equals
		// compares them.
		int i = this.reading.hashCode() * 31;
		Boolean compressor = this.compressor;
		int i1 = (i + (compressor == null ? 0 : compressor.hashCode())) * 31;
		int h = CommonUtils.hashStringInt(CommonUtils.hashLongInt(this.compressorCanAt, i1, 31), 31, this.status);
		int h1 = CommonUtils.hashLongInt(this.climateAt, h, 31);
		int h2 = CommonUtils.hashBoolInt(this.unavailable, h1, 31);
		Double coolant = this.coolant;
		return h2 + (coolant != null ? coolant.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "ClimateState(reading=" + this.reading + ", compressor=" + this.compressor + ", compressorCanAt=" + this.compressorCanAt + ", status=" + this.status
				+ ", climateAt=" + this.climateAt + ", unavailable=" + this.unavailable + ", coolant=" + this.coolant + ")";
	}

	/**
	 * Default state: a fresh CabinReading, null compressor and coolant, 0 for both long fields,
	 * empty status and unavailable false.
	 */
	public ClimateState() {
		this(new CabinReading(), null, 0L, "", 0L, false, null);
	}
}
