package unnamed;

/**
 * Schema of an ordinary message. The messages here carry no field layout in their info, so their
 * wire content is what they hold as unknown fields; that is what this schema writes, sizes,
 * hashes, merges and compares.
 */
public final class StructuralSchemas implements Schema {
    public final RawMessageInfo messageInfo;

    public StructuralSchemas(RawMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public static Schema newSchema(RawMessageInfo messageInfo, EmptyImplementation unknownFieldSchema, DefaultsHolder extensions) {
        return new StructuralSchemas(messageInfo);
    }

    @Override
    public void makeImmutable(Object message) {
        ((GeneratedMessage) message).unknownFields.mutable = false;
    }

    @Override
    public void writeTo(Object message, HandlerHolder writer) throws ProtocolException {
        ((GeneratedMessage) message).unknownFields.writeTo(writer);
    }

    @Override
    public int getSerializedSize(GeneratedMessage message) {
        return message.unknownFields.getSerializedSize();
    }

    @Override
    public int computeHash(GeneratedMessage message) {
        return message.unknownFields.hashCode();
    }

    /** No message here declares required fields. */
    @Override
    public boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public void mergeFields(Object message, Object other) {
        MergeUtils.mergeUnknownFields(message, other);
    }

    @Override
    public GeneratedMessage newInstance() {
        return (GeneratedMessage) ((GeneratedMessage) this.messageInfo.defaultInstance).dynamicMethod(4);
    }

    @Override
    public boolean equalsMessage(GeneratedMessage message, GeneratedMessage other) {
        return message.unknownFields.equals(other.unknownFields);
    }
}
