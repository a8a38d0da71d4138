/*
 * Cancellation signal that stops a flow once no more elements are needed. It carries the collector
 * that asked for the abort and skips capturing a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
   public transient final ValueCollector abortSignal;

   @Override
   public final Throwable fillInStackTrace() {
      // An empty trace avoids walking the stack, since this exception only steers control flow.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   public FlowAbortException(ValueCollector abortSignal) {
      super("Flow was aborted, no more elements needed");
      this.abortSignal = abortSignal;
   }
}
