package unnamed;

import java.io.Serializable;

/**
 * The context without elements: lookups find nothing, and adding it changes nothing. There is one
 * instance, and code compares contexts against it by identity.
 */
public final class EmptyCoroutineContext implements Resolver2, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public ContextElement lookup(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public Resolver2 bind(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public Object invoke(Object initial, BinaryFunction operation) {
        AppHelper.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public Resolver2 combine(Resolver2 context) {
        AppHelper.checkNotNullParameter(context, "context");
        return context;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
