/*
 * Wraps a byte array as a ByteString whose size and byte reads go straight to the array.
 * checkRange is a separate static check of a start and end offset against a size.
 */
package unnamed;

/**
 * A ByteString over a whole array; subclasses may expose only a prefix of it.
 */
public class Message3 extends ByteString {
    public final byte[] bytes;

    public Message3(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Checks 0 <= start <= end <= size and returns end - start.
     */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        // OR-ing the four values gives a negative result exactly when one of them is negative, so
        // a valid range passes one test. For example, start 2, end 5, size 4 gives size - end =
        // -1, and the message "End index: 5 >= 4".
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public byte byteAt(int index) {
        // No check beyond the array's own: an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return this.bytes[index];
    }

    public byte getByteUnchecked(int index) {
        return this.bytes[index];
    }

    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public final int size() {
        // size is final but goes through getSize, so a subclass changes the reported size by
        // overriding getSize alone.
        return getSize();
    }
}
