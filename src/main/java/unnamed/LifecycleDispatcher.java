/*
 * Forwards a lifecycle event to its observer while currentState holds the lower of the old state
 * and the event's target state, then sets currentState to the target.
 */
package unnamed;

public final class LifecycleDispatcher {
    public LifecycleState currentState;
    public LifecycleObserver observer;

    public final void handleLifecycleEvent(BuilderProvider owner, LifecycleEvent event) {
        LifecycleState eventState =
                event.getTargetState();
        LifecycleState old = currentState;
        AppHelper.checkNotNullParameter(old, "state1");
        LifecycleState newState =
                eventState.compareTo(old) < 0 ?
                        eventState : old;
        currentState = newState;

        observer.dispatch(owner, event);
        currentState = eventState;
    }
}
