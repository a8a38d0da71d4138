package unnamed;

/** Owner of a DeferredRunnable; it declares no members. */
public interface TaskOwner {
}
