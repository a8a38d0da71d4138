/*
 * Waits the controller's timeout, logs a warning, then sends ConstraintsNotMet with reason 7
 * through the holder; cancelling during the delay skips both.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun adapt(adapting: NetworkRequestController, holder: DualHandler) {
    delay(adapting.timeoutMillis)

    Logger2.get().warn(
        NetworkConstraintLog.TAG,
        "NetworkRequestConstraintController didn't receive neither " +
            " onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after " +
            adapting.timeoutMillis + " ms"
    )

    holder.send(ConstraintsNotMet(7))
}
