package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes protocol buffer wire format to a stream: a field key is (field number << 3) | wire type,
 * varints carry 7 bits a byte with the high bit set on all but the last byte, fixed fields are
 * little-endian. Stream failures surface as UncheckedIOException, since the writers that drive
 * this declare only ProtocolException.
 */
public final class CodedOutput {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    public final OutputStream out;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    /** Bytes of value as an unsigned varint: 1 for 0..127, up to 5. */
    public static int varint32Size(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** Bytes of value as an unsigned varint, up to 10. */
    public static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /**
     * Size of a length-delimited field: the varint length prefix, the content and the key.
     */
    public static int sizeWithLength(int length, int contentSize, int tagSize) {
        return varint32Size(length) + contentSize + tagSize;
    }

    public final void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint64(value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        for (int i = 0; i < 8; i++) {
            write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    public final void writeFixed32(int fieldNumber, int value) {
        writeTag(fieldNumber, WIRETYPE_FIXED32);
        for (int i = 0; i < 4; i++) {
            write((value >>> (8 * i)) & 0xFF);
        }
    }

    public final void writeBytes(int fieldNumber, ByteString value) {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        int size = value.size();
        writeVarint32(size);
        for (int i = 0; i < size; i++) {
            write(value.byteAt(i) & 0xFF);
        }
    }

    public final void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        write(value);
    }

    public final void writeVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        write((int) value);
    }

    private void write(int b) {
        try {
            this.out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
