package unnamed;

/**
 * How a structure is written in JSON, with the characters that open and close it.
 */
public enum WriteMode {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']');

    public final char begin;
    public final char end;

    WriteMode(char begin, char end) {
        this.begin = begin;
        this.end = end;
    }

    /** Lists become arrays, maps objects keyed by their keys, everything else objects. */
    public static WriteMode of(Reader2 descriptor) {
        ObdHelper kind = descriptor.getState();
        if (kind == CounterKind.SECOND) {
            return LIST;
        }
        if (kind == CounterKind.THIRD) {
            return MAP;
        }
        return OBJ;
    }
}
