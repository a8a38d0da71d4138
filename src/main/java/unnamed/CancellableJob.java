/*
 * A context element that reports whether it was cancelled and can be cancelled with a given cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
    public boolean isCancelled();

    public void cancel(CancellationException cause);
}
