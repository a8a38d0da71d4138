package unnamed;

/** An immutable int constant passed around as an object. */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
