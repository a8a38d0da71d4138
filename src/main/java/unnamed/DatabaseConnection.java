/*
 * Closeable database handle that exposes a statement scope and a write-ahead logging toggle.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable, AutoCloseable {
    Scope getStatement();

    void setWriteAheadLoggingEnabled(boolean z);
}
