/*
 * Iterates a circular buffer's elements from its start index for exactly size steps, wrapping at
 * capacity.
 */
package unnamed;

public final class RingBufferIterator extends BufferIterator {
    public final CircularBuffer ringBuffer;
    public int remaining;
    public int index;

    public RingBufferIterator(CircularBuffer ringBuffer) {
        this.ringBuffer = ringBuffer;
        this.remaining = ringBuffer.size;
        this.index = ringBuffer.startIndex;
    }

    @Override
    public final void computeNext() {
        // Sets state 2 once size values have been produced; each new value sets state 1.
        if (this.remaining == 0) {
            this.state = 2;
            return;
        }
        this.nextValue = this.ringBuffer.buffer[this.index];
        this.state = 1;
        // Wraps modulo capacity: with capacity 4, start 3 and size 3, the visited slots are 3, 0
        // and 1.
        this.index = (this.index + 1) % this.ringBuffer.capacity;
        this.remaining--;
    }
}
