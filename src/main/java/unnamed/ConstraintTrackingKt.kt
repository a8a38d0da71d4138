@file:JvmName("ConstraintTrackingKt")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

@JvmField
val TAG: String = Logger2.tagWithPrefix("ConstraintTrkngWrkr")

suspend fun awaitConstraintsNotMet(
    tracker: HandlerHolder,
    workSpec: WorkSpec,
): Int {
    val constrainedState: Flow<Change> = tracker.track(workSpec)
    // Suspends until the first ConstraintsNotMet state; every earlier state, met ones included, is
    // only logged.
    return constrainedState
        .onEach { state: Change -> Logger2.get().debug(TAG, "Work $workSpec constraints changed: $state") }
        .filterIsInstance<ConstraintsNotMet>()
        .first()
        .reason
}

/**
 * Resume entry of awaitConstraintsNotMet as the Java continuations call it
 * (CoroutineContinuation): the first ConstraintsNotMet arrives as the continuation's result, and
 * its reason is the value returned.
 */
fun runAndGetResult(tracker: HandlerHolder?, workSpec: WorkSpec?, continuation: CoroutineContinuation): Any? {
    throwOnFailure(continuation.result)
    return (continuation.result as ConstraintsNotMet).reason
}
