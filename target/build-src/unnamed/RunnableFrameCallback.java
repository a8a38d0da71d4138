package unnamed;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

	public final Runnable task;

	public RunnableFrameCallback(Runnable task) {
		this.task = task;
	}

	@Override
	public void doFrame(long frameTimeNanos) {
		// Frame time is ignored. The task runs once for each postFrameCallback.
		task.run();
	}
}
