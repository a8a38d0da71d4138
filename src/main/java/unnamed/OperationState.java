package unnamed;

/** State of a background operation as WorkManager's Operation.State: TaskState or a failure. */
public abstract class OperationState {
}
