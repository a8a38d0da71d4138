package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * A Writer that sends text to Log.d under the tag "FragmentManager", one log entry per line.
 */
public final class LogWriter extends Writer implements AutoCloseable {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;
    
    public LogWriter() {
        tag = "FragmentManager";
    }
    
    public final void flushBuffer() {
        StringBuilder buffer = this.buffer;
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
    
    @Override
    public final void close() {
        flushBuffer();
    }
    
    @Override
    public final void flush() {
        flushBuffer();
    }
    
    // Logs one line per newline.
    @Override
    public final void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // The newline itself is never logged. Text without a final newline waits for flush or
            // close, and '\r' stays in the line.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
