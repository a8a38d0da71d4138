package unnamed;

import java.util.List;

/**
 * What list and map descriptors share: no annotations, nullable or inline flags; elements named by
 * their index, each with no annotations and none optional.
 */
public abstract class CollectionDescriptor implements Reader2 {
    /** "list" or "map", for the invalid-index message. */
    private final String kindName;

    protected CollectionDescriptor(String kindName) {
        this.kindName = kindName;
    }

    @Override
    public final List getEntries() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String getLabel(int index) {
        return String.valueOf(index);
    }

    /** Only a decimal index names an element; anything else throws. */
    @Override
    public final int indexOf(String name) {
        AppHelper.checkNotNullParameter(name, "name");
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid " + this.kindName + " index");
        }
    }

    @Override
    public final boolean isSupported(int index) {
        requireIndex(index);
        return false;
    }

    @Override
    public final List getItems(int index) {
        requireIndex(index);
        return EmptyList.INSTANCE;
    }

    protected final void requireIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + getSummary() + " expects only non-negative indices");
        }
    }
}
