package unnamed;

/**
 * Accepts the wire numbers of TextSizeMessage's size enum; unknown numbers are kept as unknown
 * fields instead.
 */
public final class SizeVerifier {
    public static final SizeVerifier INSTANCE = new SizeVerifier();

    public final boolean isInRange(int number) {
        return number >= 0;
    }
}
