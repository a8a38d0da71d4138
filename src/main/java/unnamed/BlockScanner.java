package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads a recording one line at a time (kind 1: the lines of a BufferedReader), so a long
 * recording is never held whole in memory. The reader is closed by the caller.
 */
public final class BlockScanner implements Iterator {
    public final int kind;
    public final BufferedReader reader;
    private String next;
    private boolean done;

    public BlockScanner(int kind, Closeable reader) {
        this.kind = kind;
        this.reader = (BufferedReader) reader;
    }

    @Override
    public final boolean hasNext() {
        if (this.next == null && !this.done) {
            try {
                this.next = this.reader.readLine();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (this.next == null) {
                this.done = true;
            }
        }
        return this.next != null;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String line = this.next;
        this.next = null;
        return line;
    }
}
