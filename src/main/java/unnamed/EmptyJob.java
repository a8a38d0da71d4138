/*
 * A job with no work of its own. Its handlesException answer is fixed once, in the constructor, by
 * climbing its ancestors through the PARENT_HANDLE updater. Because handlesException just returns
 * that stored flag, an EmptyJob returns true whenever any ancestor it climbs to returned true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class EmptyJob extends AbstractJob {
    public final boolean childless;

    public EmptyJob() {
        super(true);
        boolean result = true;
        this.initParentJob(null);
        // Walk up the parent chain; the flag is set if any ancestor reports true.
        AtomicReferenceFieldUpdater handleUpdater = AbstractJob.PARENT_HANDLE;
        // Only an Incomplete handle yields a parent job to climb to. Any other handle leaves node
        // null, which skips the loop, so the flag ends false.
        JobHandle handle = (JobHandle) handleUpdater.get(this);
        ParentHandle node;
        if (handle instanceof Incomplete) {
            node = (Incomplete) handle;
        } else {
            node = null;
        }
        if (node != null) {
            AbstractJob parent = node.job;
            while (true) {
                if (parent.handlesException()) {
                    this.childless = result;
                    return;
                }
                // Each step reads the ancestor's own handle through the same updater, and the
                // climb stops at the first ancestor whose handle is not Incomplete.
                JobHandle parentHandle = (JobHandle) handleUpdater.get(parent);
                ParentHandle parentNode;
                if (parentHandle instanceof Incomplete) {
                    parentNode = (Incomplete) parentHandle;
                } else {
                    parentNode = null;
                }
                if (parentNode == null) {
                    break;
                }
                parent = parentNode.job;
            }
        }
        // Reached only when the chain ran out without any ancestor reporting true.
        result = false;
        this.childless = result;
    }

    @Override
    public final boolean handlesException() {
        return this.childless;
    }

    // It has no block to wait for, so cancelling completes it.
    @Override
    public final boolean onCancelComplete() {
        return true;
    }
}
