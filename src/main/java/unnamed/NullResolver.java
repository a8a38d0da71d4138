package unnamed;

public final class NullResolver implements Mp {
    @Override
    public Tp d(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean f(Class cls) {
        // Always false; d throws IllegalStateException whenever it is called.
        return false;
    }
}
