package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A StatusException whose status carries a resolution, so callers can tell it apart by type.
 */
public final class ResolvableStatusException extends StatusException {
    /**
     * Forwards the Status to StatusException and adds nothing else.
     */
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
