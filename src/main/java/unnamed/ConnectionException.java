/*
 * SessionException subtype that carries only a message, separate from DeviceException.
 */
package unnamed;

public final class ConnectionException extends SessionException {

    public ConnectionException(String message) {
        super(message);
    }
}
