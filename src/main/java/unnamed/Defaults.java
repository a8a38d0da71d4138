/*
 * Holds the UNSET constant of zero, and reads SchemaRegistry.INSTANCE during class initialization,
 * which initializes SchemaRegistry first.
 */
package unnamed;

public abstract class Defaults {
    public static final int UNSET;

    static {
        UNSET = 0;
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
    }
}
