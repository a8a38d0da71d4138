package unnamed;

/**
 * A registration (a completion handler, a child link, a scheduled resume) that can be undone.
 * Disposing twice, or after the event happened, does nothing.
 */
public interface DisposableHandle {
    void dispose();
}
