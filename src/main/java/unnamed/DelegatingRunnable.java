/*
 * Adapts a TaskRunner to Runnable: kind 0 calls TaskRunner.runPrimary with the stored runner, and
 * every other kind calls runSecondary.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final TaskRunner target;

    public DelegatingRunnable(TaskRunner taskRunner, int i) {
        this.kind = i;
        this.target = taskRunner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskRunner.runPrimary(this.target);
                return;
            default:
                TaskRunner.runSecondary(this.target);
                return;
        }
    }
}
