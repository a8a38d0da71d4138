package unnamed;

/**
 * This object is both the element and its own key.
 */
public final class EmptyContext implements V4, ContextKey {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final V4 get(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        if (AppHelper.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final Resolver2 minusKey(ContextKey key) {
        return AppHelper.minusKey(this, key);
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // The operation is applied exactly once, with this element.
        return operation.combine(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final Resolver2 plus(Resolver2 context) {
        return AppHelper.plus(this, context);
    }
}
