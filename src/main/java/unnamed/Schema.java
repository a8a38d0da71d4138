package unnamed;

/**
 * How the runtime handles one message class: freezing, writing, sizing, hashing, merging and
 * comparing its instances. SchemaRegistry keeps one per class.
 */
public interface Schema {
    void makeImmutable(Object message);

    void writeTo(Object message, HandlerHolder writer) throws ProtocolException;

    int getSerializedSize(GeneratedMessage message);

    int computeHash(GeneratedMessage message);

    boolean isInitialized(Object message);

    void mergeFields(Object message, Object other);

    GeneratedMessage newInstance();

    boolean equalsMessage(GeneratedMessage message, GeneratedMessage other);
}
