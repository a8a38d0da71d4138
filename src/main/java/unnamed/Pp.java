package unnamed;

/**
 * Hash and equality compare only the unknown fields of messages.
 */
public final class Pp implements Up {
    public final EmptyImplementation unknownFieldSchema;
    public final SizeComputer defaultInstance;

    public Pp(EmptyImplementation emptyImplementation, SizeComputer messageLite) {
        DefaultsHolder defaultsHolder = ExtensionDefaults.defaultInstance;
        this.unknownFieldSchema = emptyImplementation;
        this.defaultInstance = messageLite;
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldSchema.getClass();
        UnknownFields unknownFields = ((Cp) obj).unknownFields;
        // Clearing the flag freezes the unknown fields; a second call leaves them unchanged.
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        DefaultsHolder defaultsHolder = ExtensionDefaults.defaultInstance;
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object obj, Writer2 writer) {
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(Cp message) {
        UnknownFields unknownFields = message.unknownFields;
        int size = unknownFields.memoizedSize;
        // -1 means not yet computed. The total is cached in memoizedSize, so later calls skip the
        // loop.
        if (size == -1) {
            int total = 0;
            for (int index = 0; index < unknownFields.count; index++) {
                // The low three bits of a tag hold the wire type; shifting by 3 leaves the field
                // number, so tag 26 gives field 3.
                int fieldNumber = unknownFields.tags[index] >>> 3;
                Message3 value = (Message3) unknownFields.objects[index];
                // Varint sizes grow with the value; 8, 16 and 24 each fit in one byte.
                int itemTagSize = CodedOutput.varintSize(8);
                int typeIdTagSize = CodedOutput.varintSize(16);
                int typeIdSize = CodedOutput.varintSize(fieldNumber) + typeIdTagSize;
                int messageTagSize = CodedOutput.varintSize(24);
                int valueSize = value.size();
                // Each entry adds the item tag size twice, the type-id tag plus the field number,
                // and the length-prefixed value.
                total += itemTagSize + itemTagSize + typeIdSize + CommonUtils.sizeWithLength(valueSize, valueSize, messageTagSize);
            }
            unknownFields.memoizedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final int computeHash(Cp message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized(Object obj) {
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void mergeFields(Object obj, Object obj2) {
        MergeUtils.mergeUnknownFields(obj, obj2);
    }

    @Override
    public final Cp newInstance() {
        SizeComputer messageLite = this.defaultInstance;
        // A Cp default instance yields a fresh message through dynamicMethod(4).
        if (messageLite instanceof Cp) {
            return (Cp) ((Cp) messageLite).dynamicMethod(4);
        }
        return ((MessageBuilder) ((Cp) messageLite).dynamicMethod(5)).build();
    }

    @Override
    public final boolean equalsMessage(Cp message, Cp message2) {
        return message.unknownFields.equals(message2.unknownFields);
    }
}
