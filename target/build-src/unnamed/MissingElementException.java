package unnamed;

import java.util.NoSuchElementException;

/**
 * Catch blocks for NoSuchElementException also catch this; only a message is kept.
 */
public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String s) {
        super(s);
    }
}
