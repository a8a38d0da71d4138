package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The lifecycle an owner drives itself (a service through its callbacks). Each observer keeps its
 * own state and is walked one event at a time up or down to the registry's state, so a late
 * observer still sees ON_CREATE before ON_START.
 */
public final class EventRegistry extends BuilderBase {
    public final BuilderProvider owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    /** Insertion order: the oldest observer is brought up first and down last. */
    public final LinkedHashMap<LifecycleObserver, LifecycleDispatcher> observers = new LinkedHashMap<>();

    public EventRegistry(BuilderProvider owner) {
        this.owner = owner;
    }

    /** Moves to the event's target state and brings every observer along. */
    public final void dispatch(LifecycleEvent event) {
        AppHelper.checkNotNullParameter(event, "event");
        LifecycleState next = event.getTargetState();
        if (this.state == LifecycleState.INITIALIZED && next == LifecycleState.DESTROYED) {
            throw new IllegalStateException("no event down from " + this.state + " in component " + this.owner);
        }
        this.state = next;
        sync();
        if (next == LifecycleState.DESTROYED) {
            this.observers.clear();
        }
    }

    @Override
    public final void onEvent(LifecycleEvent event) {
        dispatch(event);
    }

    @Override
    public final void addObserver(LifecycleObserver observer) {
        AppHelper.checkNotNullParameter(observer, "observer");
        if (this.observers.containsKey(observer)) {
            return;
        }
        LifecycleDispatcher holder = new LifecycleDispatcher();
        holder.observer = observer;
        holder.currentState = this.state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED;
        this.observers.put(observer, holder);
        sync();
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
        AppHelper.checkNotNullParameter(observer, "observer");
        this.observers.remove(observer);
    }

    @Override
    public final LifecycleState getCurrentState() {
        return this.state;
    }

    private void sync() {
        // A copy, so an observer may add or remove observers while it is being called.
        ArrayList<LifecycleDispatcher> holders = new ArrayList<>(this.observers.values());
        for (int i = holders.size() - 1; i >= 0; i--) {
            LifecycleDispatcher holder = holders.get(i);
            while (holder.currentState.compareTo(this.state) > 0 && this.observers.containsValue(holder)) {
                holder.handleLifecycleEvent(this.owner, downFrom(holder.currentState));
            }
        }
        for (LifecycleDispatcher holder : holders) {
            while (holder.currentState.compareTo(this.state) < 0 && this.observers.containsValue(holder)) {
                holder.handleLifecycleEvent(this.owner, upFrom(holder.currentState));
            }
        }
    }

    private static LifecycleEvent upFrom(LifecycleState state) {
        switch (state) {
            case DESTROYED:
            case INITIALIZED:
                return LifecycleEvent.ON_CREATE;
            case CREATED:
                return LifecycleEvent.ON_START;
            case STARTED:
                return LifecycleEvent.ON_RESUME;
            default:
                throw new IllegalStateException("no event up from " + state);
        }
    }

    private static LifecycleEvent downFrom(LifecycleState state) {
        switch (state) {
            case CREATED:
                return LifecycleEvent.ON_DESTROY;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            default:
                throw new IllegalStateException("no event down from " + state);
        }
    }
}
