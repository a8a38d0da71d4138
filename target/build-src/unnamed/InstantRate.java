package unnamed;

public final class InstantRate {

    public final double value;

    public final boolean perHour;

    public InstantRate(double value, boolean perHour) {
        this.value = value;
        this.perHour = perHour;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, matching
            // Double.hashCode.
            return other instanceof InstantRate && Double.compare(this.value, ((InstantRate) other).value) == 0 && this.perHour == ((InstantRate) other).perHour;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.perHour) + (Double.hashCode(this.value) * 31);
    }

    @Override
    public final String toString() {
        return "Instant(value=" + this.value + ", perHour=" + this.perHour + ")";
    }
}
