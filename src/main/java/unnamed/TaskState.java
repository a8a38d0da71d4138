/*
 * An OperationState whose toString reports IN_PROGRESS for state 0 and SUCCESS for every other
 * value.
 */
package unnamed;

public final class TaskState extends OperationState {

    public final int state;

    public TaskState(int state) {
        this.state = state;
    }

    public final String toString() {
        switch (state) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
