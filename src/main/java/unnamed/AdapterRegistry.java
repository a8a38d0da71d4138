/*
 * Keeps two class-keyed maps of encoders. The constructor seeds built-in adapters for String,
 * Boolean and Date into one map. registerAdapter adds caller-supplied encoders to the other map
 * and removes the class from the first, so a class added through these paths is in only one of the
 * two maps.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class AdapterRegistry implements EncoderConfig {
    public static final MapEntryEncoder intAdapter = new MapEntryEncoder(0);
    public static final PrimitiveEncoder stringAdapter = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder booleanAdapter = new PrimitiveEncoder(1);
    public static final DateEncoder dateAdapter = new DateEncoder();
    public final HashMap serializers = new HashMap();
    public final HashMap deserializers = new HashMap();
    public final MapEntryEncoder defaultAdapter = intAdapter;
    public boolean frozen = false;

    public AdapterRegistry() {
        this.deserializers.put(String.class, stringAdapter);
        this.serializers.remove(String.class);
        this.deserializers.put(Boolean.class, booleanAdapter);
        this.serializers.remove(Boolean.class);
        this.deserializers.put(Date.class, dateAdapter);
        this.serializers.remove(Date.class);
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public final EncoderConfig registerAdapter(Class cls, TypeEncoder typeEncoder) {
        this.serializers.put(cls, typeEncoder);
        this.deserializers.remove(cls);
        return this;
    }
}
