/*
 * Describes a map to serializers as a structure of two element descriptors that alternate by index
 * parity. Kind, summary and size are fixed, so equality, hash and text depend only on the key and
 * value descriptors.
 */
package unnamed;

/**
 * Descriptor of a map: kind THIRD (map), two elements, "key" at even indices and "value" at odd
 * ones, so entry n is read at 2n and 2n + 1.
 */
public final class KeyValueDescriptor extends CollectionDescriptor {
    public final Reader2 keyDescriptor;
    public final Reader2 valueDescriptor;

    public KeyValueDescriptor(Reader2 keyDescriptor, Reader2 valueDescriptor) {
        super("map");
        AppHelper.checkNotNullParameter(keyDescriptor, "keyDesc");
        AppHelper.checkNotNullParameter(valueDescriptor, "valueDesc");
        this.keyDescriptor = keyDescriptor;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public final ObdHelper getState() {
        return CounterKind.THIRD;
    }

    @Override
    public final String getSummary() {
        return "kotlin.collections.LinkedHashMap";
    }

    @Override
    public final int size() {
        return 2;
    }

    @Override
    public final Reader2 withIndex(int index) {
        requireIndex(index);
        // Index 4 is even and gives the key descriptor; index 5 is odd and gives the value
        // descriptor.
        return index % 2 == 0 ? this.keyDescriptor : this.valueDescriptor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyValueDescriptor)) {
            return false;
        }
        KeyValueDescriptor that = (KeyValueDescriptor) other;
        return this.keyDescriptor.equals(that.keyDescriptor) && this.valueDescriptor.equals(that.valueDescriptor);
    }

    @Override
    public final int hashCode() {
        // Built from the same two descriptors that equals compares, with the constant summary
        // mixed in, so equal descriptors get equal hashes.
        return (getSummary().hashCode() * 31 + this.keyDescriptor.hashCode()) * 31 + this.valueDescriptor.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the summary followed by the key and value descriptors in parentheses.
        return getSummary() + "(" + this.keyDescriptor + ", " + this.valueDescriptor + ")";
    }
}
