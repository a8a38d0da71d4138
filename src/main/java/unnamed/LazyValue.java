package unnamed;

/**
 * A value computed on first use. Not kotlin.Lazy, whose isInitialized no implementation here needs.
 */
public interface LazyValue {
    Object getValue();
}
