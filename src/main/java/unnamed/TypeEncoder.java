package unnamed;

import java.io.IOException;

/**
 * Writes one value into an encoding context (a field writer or a single-value writer); the
 * registries key these by the value's exact class.
 */
public interface TypeEncoder {
    void encode(Object value, Object context) throws IOException;
}
