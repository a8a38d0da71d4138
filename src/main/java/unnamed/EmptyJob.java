package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class EmptyJob extends cd {
    public final boolean childless;

    public EmptyJob() {
        super(true);
        // Starts true and is cleared only when the chain ends without any ancestor's A() returning
        // true.
        boolean result = true;
        this.F(null);
        // Walk up the parent chain; the flag is set if any ancestor reports true.
        AtomicReferenceFieldUpdater handleUpdater = cd.c;
        s2 handle = (s2) handleUpdater.get(this);
        Wc node;
        if (handle instanceof t2) {
            node = (t2) handle;
        } else {
            node = null;
        }
        if (node != null) {
            cd parent = node.o();
            while (true) {
                if (parent.A()) {
                    this.childless = result;
                    return;
                }
                s2 parentHandle = (s2) handleUpdater.get(parent);
                Wc parentNode;
                if (parentHandle instanceof t2) {
                    parentNode = (t2) parentHandle;
                } else {
                    parentNode = null;
                }
                if (parentNode == null) {
                    break;
                }
                parent = parentNode.o();
            }
        }
        // Reached when the handle is not a t2 or the ancestor chain ends.
        result = false;
        this.childless = result;
    }

    @Override
    public final boolean A() {
        return this.childless;
    }
}
