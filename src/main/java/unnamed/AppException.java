package unnamed;

/**
 * A checked exception whose two constructors differ only in checking the message.
 */
public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
        // The check follows super because Java requires the super call first.
        AppHelper.checkNotNullParameter(message, "message");
    }

    // Same as above without the null check on the message.
    public AppException(String message, int flags) {
        super(message);
    }
}
