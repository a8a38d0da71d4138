package unnamed;

import com.minenia.ui.ClimaActivity;
import com.minenia.ui.LearnActivity;

/**
 * Runnables a screen or a value keeps to post and cancel; kind picks the job and the owner it
 * casts:
 * 0 ClimaActivity: after the panel's layout, report where the music area is;
 * 4 LearnActivity: close the diagnostic session left open (restoreSession);
 * 5 ObservableValue: deliver the value posted from another thread on the main thread.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ClimaActivity) this.owner).chart.reportMusicRect();
                return;
            case 4:
                ((LearnActivity) this.owner).restoreSession();
                return;
            case 5:
                deliver((ObservableValue) this.owner);
                return;
            default:
                throw new IllegalArgumentException("DispatchTask kind " + this.kind);
        }
    }

    /**
     * The pending value is taken under the lock and reset to UNSET, so a set racing with this run
     * posts again; then it becomes the current value and every observer is brought up to date.
     * A dispatch started from an observer only marks the running one to start over.
     */
    private static void deliver(ObservableValue value) {
        Object newValue;
        synchronized (value.lock) {
            newValue = value.value;
            value.value = ObservableValue.UNSET;
        }
        value.version++;
        value.pendingValue = newValue;
        if (value.dispatching) {
            value.dispatchInvalidated = true;
            return;
        }
        value.dispatching = true;
        do {
            value.dispatchInvalidated = false;
            for (Object observer : value.observers.snapshot()) {
                value.considerNotify((we) observer);
                if (value.dispatchInvalidated) {
                    break;
                }
            }
        } while (value.dispatchInvalidated);
        value.dispatching = false;
    }
}
