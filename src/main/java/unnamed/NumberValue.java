package unnamed;

/** Numeric reading value. */
public final class NumberValue extends Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Double.compare, so NaN equals NaN and 0.0 differs from -0.0, as a Kotlin data class does.
        return other instanceof NumberValue && Double.compare(this.value, ((NumberValue) other).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Number(value=" + this.value + ")";
    }
}
