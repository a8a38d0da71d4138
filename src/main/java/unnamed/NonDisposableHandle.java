/*
 * Shared no-op handle: dispose does nothing, it has no parent, and childCancelled returns false,
 * so it never takes on a child's cancellation.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, JobHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final CancellableJob getParent() {
        return null;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
