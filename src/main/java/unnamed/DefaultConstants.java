package unnamed;

/**
 * Holds a zero default; loading this class also loads SchemaRegistry.
 */
public abstract class DefaultConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading the instance makes sure SchemaRegistry is initialized
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
    }
}
