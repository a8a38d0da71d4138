package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * What the entry, key and value views of an array map (MapView, KeySetView) need from the map,
 * as androidx's MapCollections. Entry i has its key in column 0 and its value in column 1. The
 * views are created once and kept in the three fields.
 */
public abstract class ArrayMapBase {
    public MapView entrySet;
    public MapView keySet;
    public KeySetView values;

    public abstract int size();

    public abstract Object get(int index, int column);

    public abstract int indexOf(Object key);

    public abstract int indexOfValue(Object value);

    public abstract Map toMap();

    public abstract void put(Object key, Object value);

    public abstract Object setValueAt(int index, Object value);

    public abstract void removeAt(int index);

    public abstract void clear();

    /** Copies one column into array, or into a new array of its type when it is too small. */
    public final Object[] toArrayOf(Object[] array, int column) {
        int n = size();
        if (array.length < n) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), n);
        }
        for (int i = 0; i < n; i++) {
            array[i] = get(i, column);
        }
        // As Collection.toArray(T[]) requires, the slot after the last element is nulled.
        if (array.length > n) {
            array[n] = null;
        }
        return array;
    }

    /** Set equality for the entry and key views: any Set with the same elements. */
    public static boolean equalsImpl(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set other = (Set) object;
            try {
                return set.size() == other.size() && set.containsAll((Collection) other);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }
}
