/*
 * Schema for messages whose only content is their unknown fields. Size, hash and equality come
 * from the message's UnknownFields, and merging is delegated to MergeUtils. newInstance produces
 * an instance from the stored default instance.
 */
package unnamed;

public final class Pp implements Schema {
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
        UnknownFields unknownFields = ((GeneratedMessage) obj).unknownFields;
        // Freezes the unknown fields by clearing their mutable flag before anything else runs.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        DefaultsHolder defaultsHolder = ExtensionDefaults.defaultInstance;
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object obj, HandlerHolder writer) {
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(GeneratedMessage message) {
        UnknownFields unknownFields = message.unknownFields;
        int size = unknownFields.memoizedSize;
        // The value -1 marks a size not yet computed; the total is cached in memoizedSize, so
        // later calls return it directly.
        if (size == -1) {
            int total = 0;
            for (int index = 0; index < unknownFields.count; index++) {
                // Shifting right by 3 drops the wire-type bits of the tag; tag 1002 gives field
                // number 125.
                int fieldNumber = unknownFields.tags[index] >>> 3;
                Message3 value = (Message3) unknownFields.values[index];
                int itemTagSize = CodedOutput.varint32Size(8);
                int typeIdTagSize = CodedOutput.varint32Size(16);
                int typeIdSize = CodedOutput.varint32Size(fieldNumber) + typeIdTagSize;
                int messageTagSize = CodedOutput.varint32Size(24);
                int valueSize = value.size();
                // Each entry counts the item tag twice, the type-id tag plus the field number as a
                // varint, and the value with its tag and length prefix.
                total += itemTagSize + itemTagSize + typeIdSize + CodedOutput.sizeWithLength(valueSize, valueSize, messageTagSize);
            }
            unknownFields.memoizedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final int computeHash(GeneratedMessage message) {
        // Hash and equality look only at the unknown fields, matching how size is computed.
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
    public final GeneratedMessage newInstance() {
        SizeComputer messageLite = this.defaultInstance;
        if (messageLite instanceof GeneratedMessage) {
            // When the stored default is itself a GeneratedMessage, the new instance is built
            // directly through dynamicMethod.
            return (GeneratedMessage) ((GeneratedMessage) messageLite).dynamicMethod(4);
        }
        return ((AbstractMessageBuilder) ((GeneratedMessage) messageLite).dynamicMethod(5)).build();
    }

    @Override
    public final boolean equalsMessage(GeneratedMessage message, GeneratedMessage message2) {
        return message.unknownFields.equals(message2.unknownFields);
    }
}
