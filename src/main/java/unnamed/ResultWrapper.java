package unnamed;

/**
 * A result (a value or a ResultFailure) boxed as one object, as a suspending call that returns a
 * result hands it back through its continuation.
 */
public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultWrapper && AppHelper.areEqual(this.value, ((ResultWrapper) other).value);
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        if (this.value instanceof ResultFailure) {
            return "Failure(" + ((ResultFailure) this.value).exception + ')';
        }
        return "Success(" + this.value + ')';
    }
}
