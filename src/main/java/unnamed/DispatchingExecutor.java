/*
 * An Executor that routes each Runnable by mode. Mode 0 wraps the task in a WrappedRunnable tagged
 * 6 and hands it to an ExecutorService. Mode 1 posts it to a holder's handler. Any other mode,
 * including the no-argument default of 2, posts it to a MainHandler on the main looper. The
 * target's type must match the mode, or execute throws ClassCastException.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DispatchingExecutor implements Executor {
   public final int mode;
   public final Object target;

   public DispatchingExecutor(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch (this.mode) {
         case 0: {
            WrappedRunnable wrapped = new WrappedRunnable(6, runnable);
            ((ExecutorService)this.target).execute(wrapped);
            return;
         }
         case 1: {
            ((HandlerHolder)this.target).handler.post(runnable);
            return;
         }
         default: {
            ((MainHandler)this.target).post(runnable);
            return;
         }
      }
   }

   public DispatchingExecutor() {
      this.mode = 2;
      MainHandler handler = new MainHandler(Looper.getMainLooper());
      Looper.getMainLooper();
      this.target = handler;
   }
}
