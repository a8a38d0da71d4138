package unnamed;

/** The failed outcome of a tracked operation, holding what it threw (see TaskState for the others). */
public final class FailedState extends OperationState {
    public final Throwable throwable;

    public FailedState(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.throwable.getMessage() + ")";
    }
}
