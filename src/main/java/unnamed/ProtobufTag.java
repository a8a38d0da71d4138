/*
 * Implements the Tag annotation as a value object holding a field number. Integer encoding is
 * always DEFAULT, so equality and hashing depend only on the tag. For example, two ProtobufTag(3)
 * instances are equal and share a hash.
 */
package unnamed;

public final class ProtobufTag implements Tag {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return Tag.class;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Accepts any Tag, then treats it as a ProtobufTag to compare numbers.
        ProtobufTag other = o instanceof Tag ? ((ProtobufTag) (Tag) o) : null;
        return other != null && (this.tag == other.tag && IntegerEncoding.DEFAULT.equals(IntegerEncoding.DEFAULT));
    }

    @Override
    public final int hashCode() {
        return (0xDE0D66 ^ this.tag) + (IntegerEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntegerEncoding.DEFAULT + ")";
    }
}
