/*
 * Two byte strings are equal when their sizes match and every byte matches in order, whatever
 * subclass holds them, and hashCode mixes the same size and bytes, so equal contents always hash
 * alike.
 */
package unnamed;

/**
 * Immutable bytes as the message runtime passes them; equal contents are equal.
 */
public abstract class ByteString {
    public abstract int size();

    public abstract byte byteAt(int index);

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (byteAt(i) != other.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = size();
        for (int i = 0; i < size(); i++) {
            h = h * 31 + byteAt(i);
        }
        // The hash starts at size and folds each signed byte with 31, so one byte 2 gives 1*31+2 =
        // 33. A result of 0 becomes 1.
        return h == 0 ? 1 : h;
    }
}
