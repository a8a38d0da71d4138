package unnamed;

import java.util.List;

/**
 * Descriptor of a list: kind SECOND (list), one element descriptor shared by every index. Element
 * names are the indices as text.
 */
public final class ListDescriptor implements Reader2 {
    public final Reader2 elementDescriptor;

    public ListDescriptor(Reader2 elementDescriptor) {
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
    public final int size() {
        return 1;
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
            throw new IllegalArgumentException(name + " is not a valid list index");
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

    @Override
    public final Reader2 withIndex(int index) {
        requireIndex(index);
        return this.elementDescriptor;
    }

    private void requireIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + getSummary() + " expects only non-negative indices");
        }
    }

    @Override
    public final boolean equals(Object other) {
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
