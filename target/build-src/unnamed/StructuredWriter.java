package unnamed;

import java.io.IOException;

/**
 * Both methods return a writer so calls can chain; either may throw IOException.
 */
public interface StructuredWriter {
    StructuredWriter name(String str) throws IOException;

    StructuredWriter value(boolean z) throws IOException;
}
