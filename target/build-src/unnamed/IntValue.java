package unnamed;

/**
 * Immutable holder for one int. It has no equals, so instances compare by identity.
 */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
