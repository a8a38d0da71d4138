package unnamed;

/**
 * What a worker's doWork returns: the run finished, with outputData passed on to dependent work.
 * A worker that throws instead counts as failed.
 */
public final class WorkResult {
    public final WorkData outputData;

    public WorkResult() {
        this.outputData = WorkData.EMPTY;
    }

    @Override
    public String toString() {
        return "Success {mOutputData=" + this.outputData + "}";
    }
}
