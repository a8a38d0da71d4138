package unnamed;

/** Receives every lifecycle event of the owner it is added to. */
public interface LifecycleObserver {
    void dispatch(BuilderProvider owner, LifecycleEvent event);
}
