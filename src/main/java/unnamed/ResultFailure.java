package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResultFailure extends StatusException {
    /**
     * Forwards the Status to StatusException and adds nothing else.
     */
    public ResultFailure(Status status) {
        super(status);
    }
}
