/*
 * Returns the work resolution produced by the runner's suspending execute.
 */
package unnamed

class EngineCoroutine(private val engine: WorkerRunner) {
    suspend fun invokeSuspend(): WorkResolution {
        return engine.execute()
    }
}
