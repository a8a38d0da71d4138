package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects the values of a WorkData. Only the types WorkData can store are accepted: boolean,
 * byte, int, long, float, double, String, and arrays of those.
 */
public final class DataBuilder {
    public final int kind;
    public final LinkedHashMap values = new LinkedHashMap();

    // kind is the selector the compiled call sites pass; a builder has only one role.
    public DataBuilder(int kind) {
        this.kind = kind;
    }

    /** Note the order: value first, then key. A null value removes nothing and is stored as null. */
    public final DataBuilder put(Object value, String key) {
        AppHelper.checkNotNullParameter(key, "key");
        if (value == null || value instanceof Boolean || value instanceof Byte || value instanceof Integer
                || value instanceof Long || value instanceof Float || value instanceof Double || value instanceof String
                || value instanceof boolean[] || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                || value instanceof float[] || value instanceof double[] || value instanceof String[]) {
            this.values.put(key, value);
            return this;
        }
        throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
    }

    public final WorkData build() {
        WorkData data = new WorkData(this.values);
        // Fails early (at enqueue) rather than when the spec is written.
        data.toByteArray();
        return data;
    }
}
