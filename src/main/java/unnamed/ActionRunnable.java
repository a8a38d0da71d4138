/*
 * Runs one of an owner's callbacks, chosen by the mode given at construction. The callback field
 * is read from the SessionHolder each time run executes, so whatever was assigned after this
 * object was made is what runs. A null field makes run do nothing. Modes 2, 4, 6 and 8 select a
 * DashboardMenuAction, and every other mode value runs pendingTask.
 */
package unnamed;

public final class ActionRunnable implements Runnable
{
    /**
     * Fixed at construction; any value other than 2, 4, 6 and 8, negatives included, falls through
     * to pendingTask.
     */
    public final int mode;
    public final SessionHolder owner;

    public ActionRunnable(final SessionHolder owner, final int n) {
        this.mode = n;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Mapping: 8 runs firstAction, 2 runs secondAction, 4 runs thirdAction and 6 runs
        // fourthAction, while 0, 1, 3, 5, 7 and the default branch all run pendingTask. Each
        // branch copies the field to a local before the null check, so the check and the call use
        // the same reference.
        switch (this.mode) {
            case 0: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 1: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 2: {
                final DashboardMenuAction action = this.owner.secondAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            case 3: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 4: {
                final DashboardMenuAction action = this.owner.thirdAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            case 5: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 6: {
                final DashboardMenuAction action = this.owner.fourthAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            case 7: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 8: {
                final DashboardMenuAction action = this.owner.firstAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            default: {
                final PendingTask task = this.owner.pendingTask;
                if (task != null) {
                    task.run();
                }
                return;
            }
        }
    }
}
