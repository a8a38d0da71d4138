/*
 * Wraps a ValueConsumer so that the cause it receives is delivered at most once, even under
 * concurrent calls; accept casts its argument to Throwable and passes it to handle.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;

public final class OnceResumeHandler extends SharedBase {
  /**
   * Looks up _invoked by name, so that field must stay a volatile int with exactly this name or
   * class initialisation fails.
   */
  public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
      OnceResumeHandler.class, "_invoked");
  private volatile int _invoked;

  public final ValueConsumer handler;
  public OnceResumeHandler(ValueConsumer handler) {
    super();
    this.handler = handler;
  }

  @Override
  public final Object accept(Object o) {
    handle((Throwable) o);
    return Unit.INSTANCE;
  }

  // Forwards only the first call to the handler.
  @Override
  public final void handle(Throwable cause) {
    if (invokedUpdater.compareAndSet(this, 0, 1)) {
      handler.accept(cause);
    }
  }
}
