package unnamed;

/**
 * A value the formula needs is not usable: a referenced PID has no number yet, or a text label
 * is used where a number is needed.
 */
public final class ValueException extends Exception {
    public ValueException(String message) {
        super(message);
    }
}
