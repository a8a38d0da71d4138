/*
 * Holds the resume state for SuspendingTask.runSuspend. On each resume it stores the incoming
 * value, sets the label's sign bit and calls runSuspend again with itself.
 */
package unnamed;

public final class SuspendContinuation extends ChildHandleNode {
  public int label;
  public Object result;
  public final SuspendingTask outer;

  public SuspendContinuation(SuspendingTask task, ChildHandleNode ownerJob) {
    super(ownerJob);
    outer = task;
  }

  @Override
  public Object invokeSuspend(Object obj) {
      this.result = obj;
      // Flags the continuation as resumed before re-entering the suspending call.
      this.label |= Integer.MIN_VALUE;
      Object t = SuspendingTask.runSuspend(outer, this);

      // The suspended marker is returned as-is so the caller keeps waiting; any other result is
      // wrapped in ResultWrapper.
      if (t == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
        return t;
    }

    return new ResultWrapper(t);
  }
}
