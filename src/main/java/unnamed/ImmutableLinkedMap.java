/*
 * Provides a LinkedHashMap that rejects null keys and values and can be frozen through its mutable
 * flag. The flag is checked before every clear, put, putAll and remove. equals and hashCode treat
 * byte arrays by content, so maps holding equal arrays compare and hash alike. Iteration keeps
 * insertion order from LinkedHashMap.
 */
package unnamed;

import kotlin.text.Charsets;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    /**
     * When false, clear, put, putAll and remove throw UnsupportedOperationException.
     */
    public boolean mutable;

    static {
        new ImmutableLinkedMap().mutable = false;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared immutable empty set instead of a live view.
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    // Byte array values are compared by content rather than by reference.
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this != map) {
                // A map with a different size cannot be equal, so the size check comes before the
                // per-entry loop. Together with every own key being present in the other map,
                // equal sizes rule out extra keys on the other side.
                if (size() != map.size()) {
                    return false;
                }
                Iterator it = entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (!map.containsKey(entry.getKey())) {
                        return false;
                    }
                    Object value = entry.getValue();
                    Object other = map.get(entry.getKey());
                    boolean same = value instanceof byte[] && other instanceof byte[]
                            ? Arrays.equals((byte[]) value, (byte[]) other)
                            : value.equals(other);
                    if (!same) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each entry adds the XOR of its key hash and value hash. Addition makes the total
        // independent of iteration order.
        Iterator it = entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int hash = keyHash(entry.getKey());
            i += keyHash(entry.getValue()) ^ hash;
        }
        return i;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset charset = Charsets.UTF_8;
        // getClass throws NullPointerException for a null key or value, so nulls never reach the
        // underlying map.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked before any is copied, so a map containing a null leaves this one
        // unchanged.
        for (Object key : map.keySet()) {
            Charset charset = Charsets.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    /**
     * This constructor does not set mutable, so it stays false. A map built this way throws on any
     * later put, putAll, remove or clear.
     */
    public ImmutableLinkedMap(Map map) {
        super(map);
    }

    public static int keyHash(Object obj) {
        if (!(obj instanceof byte[])) {
            // BillingActionType values cannot be hashed here, and hashCode throws for them.
            if (obj instanceof BillingActionType) {
                throw new UnsupportedOperationException();
            }
            return obj.hashCode();
        }
        byte[] bytes = (byte[]) obj;
        Charset charset = Charsets.UTF_8;
        int length = bytes.length;
        // The byte hash starts from the array length and folds each byte in with a factor of 31.
        // For {1, 2}: 2, then 2*31+1 = 63, then 63*31+2 = 1955.
        int i = length;
        for (int index = 0; index < length; index++) {
            i = (i * 31) + bytes[index];
        }
        // A result of 0 is replaced with 1, so no byte array ever hashes to 0.
        if (i != 0) {
            return i;
        }
        return 1;
    }
}
