package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class x0 implements ObjectEncoder {

    public static final x0 a = new x0();
    public static final FieldDescriptor b;
    public static final FieldDescriptor c;
    public static final FieldDescriptor d;
    public static final FieldDescriptor e;

    static {
        ProtobufTag tag = new ProtobufTag(1);
        HashMap map = new HashMap();
        map.put(ProtobufTag.class, tag);
        // The tag map is copied and made unmodifiable, so later changes to map cannot affect b.
        b = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap(map)));
        ProtobufTag tag2 = new ProtobufTag(2);
        HashMap map2 = new HashMap();
        map2.put(ProtobufTag.class, tag2);
        c = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap(map2)));
        ProtobufTag tag3 = new ProtobufTag(3);
        HashMap map3 = new HashMap();
        map3.put(ProtobufTag.class, tag3);
        d = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap(map3)));
        ProtobufTag tag4 = new ProtobufTag(4);
        HashMap map4 = new HashMap();
        map4.put(ProtobufTag.class, tag4);
        e = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap(map4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        PageSpec pageSpec = (PageSpec) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        TimeRange timeRange = pageSpec.timeRange;
        // Tags 1 to 4 fix the encoded layout; changing a tag number or name changes the wire
        // format.
        encoderContext.add(b, timeRange);
        encoderContext.add(c, pageSpec.items);
        encoderContext.add(d, pageSpec.status);
        encoderContext.add(e, pageSpec.label);
    }
}
