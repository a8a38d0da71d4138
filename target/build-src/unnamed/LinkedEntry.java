package unnamed;

import java.util.Map;

/** Entrada de mapa encadeado; chave e valor não podem ser alterados. */
public final class LinkedEntry implements Map.Entry {

    public LinkedEntry next;
    public LinkedEntry previous;
    public final Object key;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // Entries are immutable: setValue always throws.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        // Only another LinkedEntry can be equal. Key and value must be non-null, or equals and
        // hashCode throw.
        if (!(other instanceof LinkedEntry))
            return false;
        LinkedEntry that = (LinkedEntry) other;
        return key.equals(that.key) && value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        // This is the Map.Entry XOR formula over key and value hashes.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
