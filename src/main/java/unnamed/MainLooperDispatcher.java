package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * The dispatcher of a Looper's thread (the main thread): blocks are posted to handler. The
 * immediate variant runs a block in place when the caller already is on that thread.
 */
public final class MainLooperDispatcher extends CoroutineDispatcher implements DelayScheduler {
    public final Handler handler;
    public final boolean invokeImmediately;
    public final MainLooperDispatcher immediate;

    public MainLooperDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new MainLooperDispatcher(handler, true);
    }

    @Override
    public boolean isDispatchNeeded(Resolver2 context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public void dispatch(Resolver2 context, Runnable block) {
        if (!this.handler.post(block)) {
            cancelOnRejection(context, block);
        }
    }

    @Override
    public void scheduleResume(long delayMillis, ReleasableTask task) {
        Runnable block = () -> task.resumeUndispatched(this, Unit.INSTANCE);
        // Delays beyond what the handler's clock can add are capped.
        if (this.handler.postDelayed(block, Math.min(delayMillis, 4611686018427387903L))) {
            task.onCancel((ValueConsumer) cause -> {
                this.handler.removeCallbacks(block);
                return Unit.INSTANCE;
            });
        } else {
            cancelOnRejection(task.context, block);
        }
    }

    // A handler whose looper quit refuses posts: the job is cancelled and the block still runs
    // elsewhere, so its coroutine can finish.
    private void cancelOnRejection(Resolver2 context, Runnable block) {
        JobUtils.cancel(context, new CancellationException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
        HandlerDispatcher.INSTANCE.dispatch(context, block);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MainLooperDispatcher && ((MainLooperDispatcher) other).handler == this.handler && ((MainLooperDispatcher) other).invokeImmediately == this.invokeImmediately;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.handler) ^ (this.invokeImmediately ? 1231 : 1237);
    }

    @Override
    public String toString() {
        String name = this.handler.toString();
        return this.invokeImmediately ? name + ".immediate" : name;
    }
}
