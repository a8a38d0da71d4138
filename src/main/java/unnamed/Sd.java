package unnamed;

/** LifecycleEvent's companion object; callers only hold it. */
public final class Sd {
}
