package unnamed;

/**
 * Base for context elements: it only stores the element's key, and inherits lookup, removal and
 * fold from ContextElement.
 */
public abstract class ContextElementBase implements ContextElement {
    public final ContextKey key;

    public ContextElementBase(ContextKey key) {
        AppHelper.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }
}
