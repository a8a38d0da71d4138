package unnamed;

import kotlin.Unit;

/**
 * Small runnables, one per kind. Kind 3 resumes a delayed continuation (target) with Unit,
 * in place when owner is the continuation's own dispatcher. Kind 6 hands a sign-in failure
 * (target) to its BackPressedHelper (owner) on the manager's handler thread.
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final Object target;
    public final int kind;

    // The boolean only tells this constructor apart from the other one.
    public IndexedRunnable(Object owner, Object target, int kind, boolean unused) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    public IndexedRunnable(Object owner, int kind, Object target) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                ((ReleasableTask) this.target).resumeUndispatched((CoroutineDispatcher) this.owner, Unit.INSTANCE);
                return;
            case 6:
                ((BackPressedHelper) this.owner).handleSignInFailure((ConnectionStatus) this.target);
                return;
            default:
                throw new IllegalStateException("Unknown runnable kind " + this.kind);
        }
    }
}
