package unnamed;

/**
 * Tracks which elements of a structure were read, so the ones never seen can be offered to
 * readIfAbsent (called with the descriptor and the element index), which decides whether such an
 * element is read as absent.
 */
public final class FieldPresenceTracker {
    public final Reader2 descriptor;
    public final BinaryFunction readIfAbsent;

    public FieldPresenceTracker(Reader2 descriptor, BinaryFunction readIfAbsent) {
        AppHelper.checkNotNullParameter(descriptor, "descriptor");
        AppHelper.checkNotNullParameter(readIfAbsent, "readIfAbsent");
        this.descriptor = descriptor;
        this.readIfAbsent = readIfAbsent;
    }
}
