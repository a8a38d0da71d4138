package unnamed;

/**
 * A key for a subtype of an element whose base key is topKey: a lookup with this key finds the
 * element stored under the base key when castFunction (element -> element or null) accepts it.
 * Keys built on another ElementKey share its topKey.
 */
public final class ElementKey implements ContextKey {
    public final ValueConsumer castFunction;
    public final ContextKey topKey;

    public ElementKey(ContextKey baseKey, ValueConsumer castFunction) {
        AppHelper.checkNotNullParameter(baseKey, "baseKey");
        AppHelper.checkNotNullParameter(castFunction, "safeCast");
        this.castFunction = castFunction;
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
}
