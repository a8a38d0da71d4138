/*
 * A Map.Entry view of one slot of a BuilderMap. It reads the key and value by index straight from
 * the map's arrays, so it shows later changes to that slot. equals and hashCode follow the
 * Map.Entry rules: key and value equality, and the key hash XOR the value hash. setValue writes
 * through to the map after the map's mutability check.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {

    public final BuilderMap map;
    public final int index;
    public MapEntry(BuilderMap map, int index) {
        AppHelper.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof Map.Entry) && AppHelper.areEqual(((Map.Entry) obj).getKey(), getKey()) && AppHelper.areEqual(((Map.Entry) obj).getValue(), getValue());
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.map.keysArray[this.index];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // valuesArray may still be null until some value is set, because setValue creates it
        // lazily.
        Object[] values = this.map.valuesArray;
        AppHelper.checkNotNull(values);
        return values[this.index];
    }

    public final int hashCode() {
        Object key = getKey();
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = getValue();
        // For example, a key with hash 3 and a null value give 3 ^ 0 = 3.
        return keyHash ^ (value != null ? value.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        BuilderMap owner = this.map;
        // The mutability check runs before the values array is created or written, so nothing
        // changes if the check throws.
        owner.checkIsMutable();
        Object[] values = owner.valuesArray;
        // The values array is created lazily, sized like the keys array.
        if (values == null) {
            int length = owner.keysArray.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            values = new Object[length];
            owner.valuesArray = values;
        }
        int i = this.index;
        Object previous = values[i];
        values[i] = obj;
        // The previous value is returned, which is null when the array has just been created.
        return previous;
    }

    public final String toString() {
        return getKey() + "=" + getValue();
    }

}
