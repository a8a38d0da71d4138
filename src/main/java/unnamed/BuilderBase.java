package unnamed;

/**
 * A lifecycle: its current state, and observers that get the events that lead to it. A
 * BuilderProvider is the owner that exposes it.
 */
public abstract class BuilderBase implements EventReceiver {
    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract LifecycleState getCurrentState();
}
