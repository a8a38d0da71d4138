package unnamed;

/**
 * One element of a coroutine context; an element is also a context holding only itself. The
 * defaults are the element's own lookup, removal, fold and plus, which subclasses such as the
 * dispatcher override when they answer to more than one key.
 */
public interface ContextElement extends Resolver2 {
    ContextKey getKey();

    @Override
    default ContextElement lookup(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        return AppHelper.areEqual(getKey(), key) ? this : null;
    }

    @Override
    default Resolver2 bind(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        return AppHelper.areEqual(getKey(), key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    default Object invoke(Object initial, BinaryFunction operation) {
        AppHelper.checkNotNullParameter(operation, "operation");
        return operation.combine(initial, this);
    }

    @Override
    default Resolver2 combine(Resolver2 context) {
        return CombinedContext.plus(this, context);
    }
}
