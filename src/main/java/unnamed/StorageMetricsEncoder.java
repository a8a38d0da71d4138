/*
 * Encodes a StorageMetrics object by writing its timeRange as a single field named storageMetrics,
 * tagged with protobuf field number 1. The shared INSTANCE and the descriptor are built once, in
 * the static block.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE;
    public static final FieldDescriptor DESCRIPTOR;

    static {
        StorageMetricsEncoder storageMetricsEncoder = new StorageMetricsEncoder();
        INSTANCE = storageMetricsEncoder;
        // The descriptor's property map holds only the ProtobufTag, keyed by its class, and is
        // copied into an unmodifiable map.
        ProtobufTag protobufTag = new ProtobufTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtobufTag.class, protobufTag);
        DESCRIPTOR = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap(hashMap)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        StorageMetrics storageMetrics = (StorageMetrics) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(DESCRIPTOR, storageMetrics.timeRange);
    }
}
