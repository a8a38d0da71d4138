/*
 * Writes objects to an output stream in protocol buffer wire format. Callers come in through
 * encodeField or encodeLong. writeValue looks at the value's runtime type: it writes scalars
 * directly, each after a key of (field number << 3 | wire type), and hands any other object to an
 * encoder looked up by class, which calls back into this writer. Nested messages go through
 * writeNested, which points the shared out stream at a byte counter for a while to measure the
 * message, then writes it with a length prefix. Field numbers come from the ProtobufTag entry in
 * each FieldDescriptor's properties.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoWriter implements EncoderContext {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Map entries are written as nested messages whose key uses field number 1 and whose value
     * uses field number 2, as these two descriptors define.
     */
    public static final FieldDescriptor KEY_FIELD_DESCRIPTOR;
    public static final FieldDescriptor VALUE_FIELD_DESCRIPTOR;
    public static final MapEntryEncoder DEFAULT_MAP_FACTORY;
    /**
     * A single instance is reused for every ValueEncoder call, so writeValue resets its field,
     * inline flag and written flag before each use.
     */
    public final SingleValueEncoder nestedWriter = new SingleValueEncoder(this);
    /**
     * writeNested swaps this for a counting stream and restores it in a finally block, so each
     * write goes to whatever stream is current at the time.
     */
    public OutputStream out;
    public final HashMap valueWriters;
    public final HashMap objectWriters;
    public final MapEntryEncoder fallbackWriter;

    static {
        ProtobufTag keyTag = new ProtobufTag(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(ProtobufTag.class, keyTag);
        KEY_FIELD_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtobufTag valueTag = new ProtobufTag(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(ProtobufTag.class, valueTag);
        VALUE_FIELD_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        DEFAULT_MAP_FACTORY = new MapEntryEncoder(1);
    }

    public ProtoWriter(ByteArrayOutputStream output, HashMap valueWriters, HashMap objectWriters, MapEntryEncoder fallbackWriter) {
        this.out = output;
        this.valueWriters = valueWriters;
        this.objectWriters = objectWriters;
        this.fallbackWriter = fallbackWriter;
    }

    /**
     * Throws EncodingException when the descriptor has no ProtobufTag, so a field without a tag
     * can never be encoded.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        ProtobufTag annotation2 = (ProtobufTag) field.properties.get(ProtobufTag.class);
        if (annotation2 == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return annotation2.tag;
    }

    /**
     * Writes a varint field (wire type 0): first the key fieldNumber << 3, then the second
     * argument as its value. With skipDefault set, a zero value writes nothing.
     */
    public final void writeTag(FieldDescriptor field, int tag, boolean skipDefault) throws IOException {
        if (skipDefault && tag == 0) {
            return;
        }
        ProtobufTag protobufTag = (ProtobufTag) field.properties.get(ProtobufTag.class);
        if (protobufTag != null) {
            int fieldNumber = protobufTag.tag << 3;
            writeVarint32(fieldNumber);
            writeVarint32(tag);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    /**
     * A null value always writes nothing. With skipDefault set, zero, empty strings, empty byte
     * arrays and zero-length nested messages are also left out, following proto3 default omission.
     */
    public final void writeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence str = (CharSequence) value;
            if (skipDefault && str.length() == 0) {
                return;
            }
            // Wire type 2 is length-delimited. The length written is the UTF-8 byte count, not the
            // character count, so "é" gets length 2.
            int fieldNumber = (getFieldNumber(field) << 3) | 2;
            writeVarint32(fieldNumber);
            byte[] encodedStr = str.toString().getBytes(UTF8);
            int bytesLength = encodedStr.length;
            writeVarint32(bytesLength);
            this.out.write(encodedStr);
            return;
        }
        // Each element is written as its own repeated occurrence of the same field, with
        // skipDefault off so that zero elements are kept.
        if (value instanceof Collection) {
            Collection<?> collection = (Collection) value;
            for (Object element : collection) {
                writeValue(field, element, false);
            }
            return;
        }
        // Each entry is written as a separate nested message, even when both its key and its value
        // are defaults.
        if (value instanceof Map) {
            Map<?, ?> map = (Map) value;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                MapEntryEncoder mapEntryEncoder = DEFAULT_MAP_FACTORY;
                writeNested(mapEntryEncoder, field, entry, false);
            }
            return;
        }
        // Wire type 1: eight bytes, little-endian. A float gets wire type 5 and four bytes below.
        if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            if (skipDefault && doubleValue == 0.0d) {
                return;
            }
            int fieldNumber2 = (getFieldNumber(field) << 3) | 1;
            writeVarint32(fieldNumber2);
            ByteBuffer buffer = ByteBuffer.allocate(8);
            ByteBuffer buffer2 = buffer.order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer doubleBuffer = buffer2.putDouble(doubleValue);
            this.out.write(doubleBuffer.array());
            return;
        }
        if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            int fieldNumber3 = (getFieldNumber(field) << 3) | 5;
            writeVarint32(fieldNumber3);
            ByteBuffer buffer3 = ByteBuffer.allocate(4);
            ByteBuffer buffer4 = buffer3.order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer floatBuffer = buffer4.putFloat(floatValue);
            this.out.write(floatBuffer.array());
            return;
        }
        // Every other Number is widened to long and written as a varint. For 300, writeVarint64
        // emits 0xAC (300 & 127 | 128) and then 0x02.
        if (value instanceof Number) {
            long longValue = ((Number) value).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            ProtobufTag annotation2 = (ProtobufTag) field.properties.get(ProtobufTag.class);
            if (annotation2 != null) {
                int fieldNumber4 = annotation2.tag << 3;
                writeVarint32(fieldNumber4);
                writeVarint64(longValue);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
        // true is written as varint 1. false is varint 0, which writeTag drops when skipDefault is
        // set.
        if (value instanceof Boolean) {
            boolean boolValue = ((Boolean) value).booleanValue();
            writeTag(field, boolValue ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            int fieldNumber5 = (getFieldNumber(field) << 3) | 2;
            writeVarint32(fieldNumber5);
            int length = bytes.length;
            writeVarint32(length);
            this.out.write(bytes);
            return;
        }
        // The lookup tries classes in this order: encoders that produce a nested message, then
        // ValueEncoders that write one inline value, then Record, then Enum, and last the fallback
        // writer.
        Class<?> clazz = value.getClass();
        ObjectEncoder encoder = (ObjectEncoder) this.valueWriters.get(clazz);
        if (encoder != null) {
            writeNested(encoder, field, value, skipDefault);
            return;
        }
        Class<?> clazz2 = value.getClass();
        ValueEncoder objEncoder = (ValueEncoder) this.objectWriters.get(clazz2);
        if (objEncoder != null) {
            SingleValueEncoder fieldEncoder = this.nestedWriter;
            fieldEncoder.written = false;
            fieldEncoder.field = field;
            fieldEncoder.inline = skipDefault;
            objEncoder.encode(value, fieldEncoder);
            return;
        }
        // Record values and enum ordinals are always written with skipDefault on, so 0 or the
        // first constant is never emitted.
        if (value instanceof Record) {
            int number = ((Record) value).value;
            writeTag(field, number, true);
            return;
        }
        if (value instanceof Enum) {
            int ordinal = ((Enum) value).ordinal();
            writeTag(field, ordinal, true);
        } else {
            MapEntryEncoder mapEntryEncoder2 = this.fallbackWriter;
            writeNested(mapEntryEncoder2, field, value, skipDefault);
        }
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext encodeLong(FieldDescriptor field, long value) throws IOException {
        if (value == 0) {
            return this;
        }
        ProtobufTag annotation2 = (ProtobufTag) field.properties.get(ProtobufTag.class);
        if (annotation2 != null) {
            int fieldNumber = annotation2.tag << 3;
            writeVarint32(fieldNumber);
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext encodeField(FieldDescriptor field, Object value) throws IOException {
        writeValue(field, value, true);
        return this;
    }

    /* Measures the encoded object first, then writes its length-delimited header and the object itself. */
    public final void writeNested(ObjectEncoder encoder, FieldDescriptor field, Object object, boolean skipDefault) throws IOException {
        // The encoder runs twice: once into a counting stream just to learn the byte size, then
        // for real after the length prefix. It has to produce the same bytes both times, or the
        // prefix will not match.
        CountingOutputStream countingStream = new CountingOutputStream();
        countingStream.byteCount = 0L;
        long size;
        try {
            OutputStream oldOut = this.out;
            this.out = countingStream;
            try {
                encoder.encode(object, this);
            } finally {
                this.out = oldOut;
            }
            // The size is read only after out is restored, so a failure inside the encoder still
            // leaves the real stream in place.
            size = countingStream.byteCount;
        } catch (Throwable th) {
            try {
                countingStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingStream.close();
        // A nested message that encodes to zero bytes is omitted entirely when skipDefault is set.
        // With skipDefault off, it is written as a key followed by length 0.
        if (skipDefault && size == 0) {
            return;
        }
        int nestBits = getFieldNumber(field);
        int delimited = 2 | (nestBits << 3);
        writeVarint32(delimited);
        writeVarint64(size);
        encoder.encode(object, this);
    }

    /**
     * Base-128 varint: seven bits per byte, lowest group first, with the high bit set on every
     * byte except the last. The unsigned shift lets a negative int end after five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        int i = value;
        while ((i & (-128)) != 0) {
            OutputStream outputStream = this.out;
            int i2 = (i & 127) | 128;
            outputStream.write(i2);
            i >>>= 7;
        }
        this.out.write(i & 127);
    }

    /**
     * The same scheme for long values. A negative number always takes ten bytes, because the
     * unsigned shift has to clear all 64 bits.
     */
    public final void writeVarint64(long value) throws IOException {
        long j = value;
        while (((-128) & j) != 0) {
            OutputStream outputStream = this.out;
            int i = (((int) j) & 127) | 128;
            outputStream.write(i);
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }
}
