package unnamed;

import java.util.ArrayDeque;

/**
 * Char buffers kept for reuse by the JSON text writer ({@link ExpressionParser} in buffer mode),
 * up to {@link JsonPoolConfig#poolSize} chars in total; ExpressionParser.releaseBuffer returns
 * them.
 */
public final class CharArrayPool {
    public final ArrayDeque arrays = new ArrayDeque();
    /** Chars held by the buffers in arrays. */
    public int size;

    /** A pooled buffer, or a new one of 128 chars when the pool is empty. */
    public final synchronized char[] take() {
        char[] buffer = (char[]) this.arrays.pollLast();
        if (buffer != null) {
            this.size -= buffer.length;
            return buffer;
        }
        return new char[128];
    }
}
