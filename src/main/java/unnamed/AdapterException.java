package unnamed;

/** The adapter gave no complete answer in time: the link itself is in doubt, not one PID. */
public final class AdapterException extends SessionException {
    public AdapterException(String message) {
        super(message);
    }
}
