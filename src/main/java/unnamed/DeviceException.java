/*
 * SessionException subtype that carries only a message, separate from ConnectionException.
 */
package unnamed;

public final class DeviceException extends SessionException {
    public DeviceException(String message) {
        super(message);
    }
}
