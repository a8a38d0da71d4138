package unnamed;

/**
 * Declaration order fixes ordinal(); reordering changes anything stored or compared by ordinal.
 */
public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED;

    private IntegerEncoding() {
    }
}
