/*
 * Describes a list by a single element descriptor: withIndex hands back that same descriptor for
 * any index that passes requireIndex, and equality, hash and text are all built from it and the
 * fixed summary name.
 */
package unnamed;

import java.util.List;

/**
 * Descriptor of a list: kind SECOND (list), one element descriptor shared by every index. Element
 * names are the indices as text.
 */
public final class ListDescriptor extends CollectionDescriptor {
    public final Reader2 elementDescriptor;

    public ListDescriptor(Reader2 elementDescriptor) {
        super("list");
        AppHelper.checkNotNullParameter(elementDescriptor, "elementDescriptor");
        this.elementDescriptor = elementDescriptor;
    }

    @Override
    public final ObdHelper getState() {
        return CounterKind.SECOND;
    }

    @Override
    public final String getSummary() {
        return "kotlin.collections.ArrayList";
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Reader2 withIndex(int index) {
        requireIndex(index);
        return this.elementDescriptor;
    }

    @Override
    public final boolean equals(Object other) {
        // Only the element descriptor is compared, so two list descriptors over equal element
        // descriptors are equal and, through hashCode, hash alike.
        return this == other || (other instanceof ListDescriptor && this.elementDescriptor.equals(((ListDescriptor) other).elementDescriptor));
    }

    @Override
    public final int hashCode() {
        return this.elementDescriptor.hashCode() * 31 + getSummary().hashCode();
    }

    @Override
    public final String toString() {
        return getSummary() + "(" + this.elementDescriptor + ")";
    }
}
