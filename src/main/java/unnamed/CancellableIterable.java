/*
 * Declares a cancellable source read through an iterator, a continuation-taking receive, or
 * tryReceive.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableIterable {
    void cancel(CancellationException cause);

    CancellableIterator iterator();

    Object receive(SuspendContinuation continuation);

    Object tryReceive();
}
