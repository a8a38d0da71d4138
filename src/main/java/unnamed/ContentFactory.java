/*
 * Declares a factory that turns a DatabaseConfig into a DatabaseConnection.
 */
package unnamed;

public interface ContentFactory {
    DatabaseConnection create(DatabaseConfig databaseConfig);
}
