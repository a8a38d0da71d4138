/*
 * Holds a shared NullResolver default and touches SchemaRegistry during class initialization.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final NullResolver defaultInstance = new NullResolver();

    static {
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
    }
}
