package unnamed;

public final class Lazies {
    private Lazies() {
    }

    /**
     * Synchronized, so the initializer runs at most once even when several threads read first.
     */
    public static LazyValue lazy(Action initializer) {
        return new SynchronizedLazy(initializer);
    }
}
