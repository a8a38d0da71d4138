/*
 * Runs the worker in its worker context, turns stops, cancellation and unexpected errors into a
 * resolution, and commits that resolution inside one database transaction.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class WorkerRunCoroutine (val owner: WorkerRunner) {
  suspend fun invokeSuspend(): Any? {
    val resolution: WorkResolution = try {
      withContext(owner.workerContext) { EngineCoroutine(owner).invokeSuspend() }
    } catch (stopped: StoppedException) {
      InterruptedResolution(stopped.reason)
    } catch (e: CancellationException) {
      // Cancellation is recorded as a failure, not rethrown.
      FailedResolution()
    } catch (e: Throwable) {
      WorkLogger.get().error(WORKER_TAG, "Unexpected error in WorkerWrapper", e)
      FailedResolution()
    }
    return owner.workDatabase.runInTransaction(ResolutionCommit(resolution, owner))
  }
}
