package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
   /**
    * Transient, so this is null after deserialization.
    */
   public transient final C4 abortSignal;

   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   public FlowAbortException(C4 abortSignal) {
      super("Flow was aborted, no more elements needed");
      this.abortSignal = abortSignal;
   }
}
