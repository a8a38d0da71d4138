/*
 * Session exception whose message is "NO DATA para " followed by the command.
 */
package unnamed;

public final class NoDataException extends SessionException {
    public NoDataException(String command) {
        super("NO DATA para ".concat(command));
    }
}
