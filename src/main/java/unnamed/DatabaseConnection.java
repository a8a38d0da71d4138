package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable, AutoCloseable {
    SqlStatement getStatement();

    void setWriteAheadLoggingEnabled(boolean z);
}
