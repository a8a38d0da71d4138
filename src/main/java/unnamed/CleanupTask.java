/*
 * Runnable that runs one of two deferred actions on a BaseDialogFragment, chosen by the kind set
 * at construction. Kind 0 sends a dismiss with a null argument to the owner's dismiss listener.
 * Any other kind makes sure the owner has a work builder.
 */
package unnamed;

public final class CleanupTask implements Runnable {
    public final BaseDialogFragment owner;
    public final int kind;

    public CleanupTask(BaseDialogFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.dismissListener.onDismiss(null);
                break;
            default:
                BaseDialogFragment baseDialogFragment = this.owner;
                WorkBuilder workBuilder = baseDialogFragment.workBuilder;
                // Only builds when none exists, so an existing builder keeps its state; the new
                // one gets all three slots set to the shared default before it is stored on the
                // owner.
                if (workBuilder == null) {
                    if (workBuilder == null) {
                        WorkBuilder created = new WorkBuilder(9);
                        Object defaultValue = BaseDialogFragment.DEFAULT_VALUE;
                        created.first = defaultValue;
                        created.second = defaultValue;
                        created.third = defaultValue;
                        baseDialogFragment.workBuilder = created;
                    }
                    break;
                }
                break;
        }
    }
}
