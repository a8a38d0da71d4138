package unnamed;

/**
 * The event loop ThreadScopes makes for a thread on its first use there.
 */
public final class ThreadLocalScope extends ThreadScope {
    public final Thread thread;

    public ThreadLocalScope(Thread thread) {
        this.thread = thread;
    }
}
