/*
 * Fluent writer interface whose string and boolean writes return a writer for chaining and may
 * throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StructuredWriter {
    StructuredWriter writeString(String str) throws IOException;

    StructuredWriter writeBoolean(boolean z) throws IOException;
}
