package unnamed;

/**
 * A fixed-capacity ring of elements (Kotlin's RingBuffer): size elements stored from startIndex
 * onwards, wrapping round the end of buffer.
 */
public final class CircularBuffer {
    public final Object[] buffer;
    public final int capacity;
    public int startIndex;
    public int size;

    /** The first filledSize slots of buffer are the initial elements, in order. */
    public CircularBuffer(Object[] buffer, int filledSize) {
        AppHelper.checkNotNullParameter(buffer, "buffer");
        if (filledSize < 0) {
            throw new IllegalArgumentException("ring buffer filled size should not be negative but it is " + filledSize);
        }
        if (filledSize > buffer.length) {
            throw new IllegalArgumentException("ring buffer filled size: " + filledSize + " cannot be larger than the buffer size: " + buffer.length);
        }
        this.buffer = buffer;
        this.capacity = buffer.length;
        this.size = filledSize;
    }
}
