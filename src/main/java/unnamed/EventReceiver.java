package unnamed;

/** Takes lifecycle events reported from outside (an activity's or a service's callbacks). */
public interface EventReceiver {
    void onEvent(LifecycleEvent event);
}
