package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Raises a flag once the future it listens to has ended, so that a task not yet started sees it
 * and does not run. kind tells apart the two call sites; both do the same.
 */
public final class CancellationListener implements Runnable {
    public final AtomicBoolean cancelled;
    public final int kind;

    public CancellationListener(AtomicBoolean cancelled, int kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.cancelled.set(true);
    }
}
