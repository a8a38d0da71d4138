/*
 * Holds DEFAULT_VALUE as zero; loading it also initializes SchemaRegistry by reading INSTANCE.
 */
package unnamed;

public abstract class Constants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
    }
}
