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
    val constrainedState: Flow<ConstraintsState> = tracker.track(workSpec)
    // Suspends until the first ConstraintsNotMet state; every earlier state, met ones included, is
    // only logged.
    return constrainedState
        .onEach { state: ConstraintsState -> Logger2.get().debug(TAG, "Work $workSpec constraints changed: $state") }
        .filterIsInstance<ConstraintsNotMet>()
        .first()
        .reason
}
