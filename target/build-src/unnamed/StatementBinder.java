package unnamed;

import java.io.Closeable;

/**
 * Extends Closeable, so callers close it once parameters are bound by index.
 */
public interface StatementBinder extends Closeable {
    void setBytes(int index,  byte[] value);

    void setNull(int index);

    void setDouble(int index,  double value);

    void setString(int index,  String value);

    void setLong(int index, long value);
}
