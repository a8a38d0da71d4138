package unnamed;

/**
 * Shared parts of the message runtime.
 */
public final class ProtoInternal {
    /** Handles the unknown fields of lite messages. */
    public static final EmptyImplementation unknownFieldSchema = new EmptyImplementation();
}
