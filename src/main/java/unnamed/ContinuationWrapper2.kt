package unnamed

/**
 * The mode decides how target and argument are cast. A mismatched pair fails with
 * ClassCastException on the first value.
 */
class ContinuationWrapper2(
  private val target: Any?,
  private val mode: Int,
  private val argument: Any?
) : ValueCollector {

  /**
   * Fixes mode 1, so the action runs before each value reaches downstream.
   */
  constructor(downstream: ValueCollector, action: suspend (Any?) -> Any?) : this(downstream, 1, action)

  override suspend fun collect(value: Any) {
    when (mode) {
      // 0: passes the value on and records any error thrown downstream
      0 -> try {
        (target as ValueCollector).collect(value)
      } catch (e: Throwable) {
        (argument as ErrorRef).error = e
        // Rethrown after it is recorded, so the upstream still sees the failure.
        throw e
      }
      // 1: runs the action before passing the value on
      1 -> {
        @Suppress("UNCHECKED_CAST")
        (argument as suspend (Any?) -> Any?).invoke(value)
        (target as ValueCollector).collect(value)
      }
      else -> (target as UpdateHandler).handle(argument as UpdateOwner, value as Update)
    }
  }
}
