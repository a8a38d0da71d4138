package unnamed;

/** The one pool that every JSON text writer shares. */
public final class CharArrayPools {
    public static final CharArrayPool charPool = new CharArrayPool();

    private CharArrayPools() {
    }
}
