package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated protobuf-lite messages. Each message class registers a default instance
 * and answers the runtime through dynamicMethod: 1 cached "is initialized", 3 its message info,
 * 4 a new instance, 5 a new builder, 6 the default instance.
 */
public abstract class GeneratedMessage extends SizeComputer {
    private static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    /** Fields read from the wire that this message's schema does not know. */
    public UnknownFields unknownFields = UnknownFields.DEFAULT_INSTANCE;
    private boolean mutable = true;

    public abstract Object dynamicMethod(int method);

    /**
     * Default instances are frozen when registered, so builders can start from them.
     */
    public static void registerDefaultInstance(Class type, GeneratedMessage defaultInstance) {
        defaultInstance.makeImmutable();
        defaultInstances.put(type, defaultInstance);
    }

    public static GeneratedMessage defaultInstanceOf(Class type) {
        GeneratedMessage instance = (GeneratedMessage) defaultInstances.get(type);
        if (instance == null) {
            try {
                // Registration happens in the class's static initialiser.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessage) defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("Unable to get default instance for: " + type.getName());
        }
        return instance;
    }

    /**
     * True while the message may still change. (The builders read it under this name; it answers
     * protobuf's isMutable.)
     */
    public final boolean isImmutable() {
        return this.mutable;
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    @Override
    public int computeSize(Schema schema) {
        return schema.getSerializedSize(this);
    }
}
