/*
 * Owns one PendingTask, exposed through task, and settles it with either a result or an exception.
 */
package unnamed;

/**
 * The completing side of a PendingTask.
 */
public final class ResultSource {
    public final PendingTask task = new PendingTask();

    public final void complete(Object result) {
        this.task.trySetResult(result);
    }

    public final void fail(Exception exception) {
        this.task.trySetException(exception);
    }
}
