/*
 * Exception whose message is the status code, a colon and the status message, or nothing after "N:
 * " when that message is null.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
    }
}
