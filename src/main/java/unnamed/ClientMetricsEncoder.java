/*
 * Stateless singleton that writes a ClientMetrics to an EncoderContext as four fields. The static
 * block builds each descriptor once, pairing the field name with a ProtobufTag numbered 1 to 4,
 * and every encode call reuses these shared descriptors.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        // Each descriptor gets its own map keyed by ProtobufTag.class, so a lookup by annotation
        // class finds that field's number.
        ProtobufTag tag = new ProtobufTag(1);
        HashMap map = new HashMap();
        map.put(ProtobufTag.class, tag);
        // The tag map is copied and made unmodifiable, so later changes to map cannot affect
        // windowDescriptor.
        windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap(map)));
        ProtobufTag tag2 = new ProtobufTag(2);
        HashMap map2 = new HashMap();
        map2.put(ProtobufTag.class, tag2);
        // Same pattern with tag 2. Reusing a number here would give two fields the same tag.
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap(map2)));
        ProtobufTag tag3 = new ProtobufTag(3);
        HashMap map3 = new HashMap();
        map3.put(ProtobufTag.class, tag3);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap(map3)));
        ProtobufTag tag4 = new ProtobufTag(4);
        HashMap map4 = new HashMap();
        map4.put(ProtobufTag.class, tag4);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap(map4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Throws ClassCastException if given anything but a ClientMetrics and an EncoderContext.
        ClientMetrics metrics = (ClientMetrics) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        TimeRange window = metrics.window;
        // Tags 1 to 4 fix the encoded layout; changing a tag number or name changes the wire
        // format.
        encoderContext.add(windowDescriptor, window);
        // The list reference that ClientMetrics holds is passed on, so changes made to it before
        // this call appear in the output.
        encoderContext.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        encoderContext.add(globalMetricsDescriptor, metrics.globalMetrics);
        // Passed on even when null; the context decides what a null value produces.
        encoderContext.add(appNamespaceDescriptor, metrics.appNamespace);
    }
}
