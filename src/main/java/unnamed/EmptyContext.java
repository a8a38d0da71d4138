/*
 * Singleton that is both a context element and its own key. A lookup finds it only under itself, a
 * fold hands it to the operation once, and bind and combine use the interface defaults.
 */
package unnamed;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final ContextElement lookup(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        // A key returns this object only when it equals this singleton; any other key yields null.
        if (AppHelper.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final Resolver2 bind(ContextKey key) {
        return ContextElement.super.bind(key);
    }

    @Override
    public final Object invoke(Object initial, BinaryFunction operation) {
        // The operation is applied exactly once, to the initial value and this element.
        return operation.combine(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final Resolver2 combine(Resolver2 context) {
        return ContextElement.super.combine(context);
    }
}
