package unnamed;

import java.io.ByteArrayOutputStream;

public final class SizedBuffer {
    public final int capacity;
    public final ByteArrayOutputStream buffer;

    public SizedBuffer(int capacity) {
        this.capacity = capacity;
        // capacity is only the initial size; the stream grows past it, and a negative value
        // throws.
        buffer = new ByteArrayOutputStream(capacity);
    }
}
