/*
 * Reports true when the worker config is no longer running or the session has GPS active,
 * otherwise false.
 */
package unnamed;

public final class BooleanCheck implements Action {
    public final int kind;
    public final WorkerState config;
    public final SessionHolder state;

    public BooleanCheck(WorkerState config, SessionHolder state, int i) {
        this.kind = i;
        this.config = config;
        this.state = state;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                WorkerState state = this.config;
                SessionHolder other = this.state;
                // Every kind value takes this branch, so kind has no effect on the result.
                if (!state.running || other.gpsActive) {
                    return true;
                }
                return false;
        }
    }
}
