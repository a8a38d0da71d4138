/*
 * Gives each thread its own ThreadScope, created lazily.
 */
package unnamed;

public abstract class ThreadScopes {

    public static final ThreadLocal<ThreadScope> currentHolder = new ThreadLocal<>();

    /**
     * The first call on a thread creates a ThreadLocalScope bound to that thread and caches it.
     * Later calls on the same thread return the cached scope, while other threads get their own.
     */
    public static ThreadScope current() {
        ThreadScope inherited = currentHolder.get();
        if (inherited != null) {
            return inherited;
        }
        ThreadScope scope = new ThreadLocalScope(Thread.currentThread());
        currentHolder.set(scope);
        return scope;
    }
}
