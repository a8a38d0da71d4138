package unnamed;

/**
 * The owner argument is not stored; instances hold no state.
 */
public final class DeferredRunnable implements Runnable {

    public DeferredRunnable(TaskOwner owner) {
    }

    // Not expected to run; always throws a NullPointerException.
    @Override
    public final void run() {
        throw null;
    }
}
