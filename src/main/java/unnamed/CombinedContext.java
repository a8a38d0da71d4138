package unnamed;

import java.io.Serializable;

/**
 * A context of two or more elements, kept as a left-leaning chain: left holds the older elements
 * and element the newest. Each key occurs at most once, because plus removes an element's key
 * before adding it (AccumulatorFunction.mergeContexts).
 */
public final class CombinedContext implements Resolver2, Serializable {
    public final Resolver2 left;
    public final ContextElement element;

    // Argument order is element first, then the rest, as mergeContexts builds it.
    public CombinedContext(ContextElement element, Resolver2 left) {
        AppHelper.checkNotNullParameter(left, "left");
        AppHelper.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    /**
     * The plus of two contexts: the elements of other are added to context one by one, replacing
     * an element with the same key, and the interceptor always ends up outermost so it is found
     * first.
     */
    public static Resolver2 plus(Resolver2 context, Resolver2 other) {
        AppHelper.checkNotNullParameter(other, "context");
        if (other == EmptyCoroutineContext.INSTANCE) {
            return context;
        }
        return (Resolver2) other.invoke(context, AccumulatorFunction.mergeContexts);
    }

    @Override
    public ContextElement lookup(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        CombinedContext current = this;
        while (true) {
            ContextElement found = current.element.lookup(key);
            if (found != null) {
                return found;
            }
            Resolver2 next = current.left;
            if (!(next instanceof CombinedContext)) {
                return next.lookup(key);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public Resolver2 bind(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        if (this.element.lookup(key) != null) {
            return this.left;
        }
        Resolver2 newLeft = this.left.bind(key);
        if (newLeft == this.left) {
            return this;
        }
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return this.element;
        }
        return new CombinedContext(this.element, newLeft);
    }

    @Override
    public Object invoke(Object initial, BinaryFunction operation) {
        AppHelper.checkNotNullParameter(operation, "operation");
        // Oldest element first, so folding visits elements in the order they were added.
        return operation.combine(this.left.invoke(initial, operation), this.element);
    }

    @Override
    public Resolver2 combine(Resolver2 context) {
        return plus(this, context);
    }

    private int size() {
        int size = 2;
        CombinedContext current = this;
        while (current.left instanceof CombinedContext) {
            current = (CombinedContext) current.left;
            size++;
        }
        return size;
    }

    private boolean containsAll(CombinedContext context) {
        CombinedContext current = context;
        while (true) {
            if (!AppHelper.areEqual(lookup(current.element.getKey()), current.element)) {
                return false;
            }
            Resolver2 next = current.left;
            if (!(next instanceof CombinedContext)) {
                ContextElement last = (ContextElement) next;
                return AppHelper.areEqual(lookup(last.getKey()), last);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both hold the same elements, whatever order they were added in.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext context = (CombinedContext) other;
        return context.size() == size() && context.containsAll(this);
    }

    @Override
    public int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + invoke("", AccumulatorFunction.joinNames) + "]";
    }
}
