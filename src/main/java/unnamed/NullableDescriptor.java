/*
 * Wraps a descriptor to describe the nullable form of the same type. isReady reports true and the
 * summary gets a trailing "?", while every other query is forwarded unchanged to the wrapped
 * descriptor. Equality and hash follow the wrapped descriptor, so wrappers of equal originals are
 * equal, but a wrapper is never equal to its original.
 */
package unnamed;

import java.util.List;

/**
 * The descriptor of a nullable value: the original one with isReady (nullable) true and "?"
 * appended to its serial name. Everything else is the original's.
 */
public final class NullableDescriptor implements Reader2, NameIndex {
    public final Reader2 original;
    public final String serialName;

    public NullableDescriptor(Reader2 original) {
        AppHelper.checkNotNullParameter(original, "original");
        this.original = original;
        // Computed once here and returned by getSummary, e.g. a summary of "Foo" becomes "Foo?".
        this.serialName = original.getSummary() + "?";
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final String getSummary() {
        return this.serialName;
    }

    @Override
    public final ObdHelper getState() {
        return this.original.getState();
    }

    @Override
    public final List getEntries() {
        return this.original.getEntries();
    }

    @Override
    public final boolean isActive() {
        return this.original.isActive();
    }

    @Override
    public final boolean isSupported(int index) {
        return this.original.isSupported(index);
    }

    @Override
    public final List getItems(int index) {
        return this.original.getItems(index);
    }

    @Override
    public final Reader2 withIndex(int index) {
        // The result is the original's own element descriptor, not wrapped in another
        // NullableDescriptor.
        return this.original.withIndex(index);
    }

    @Override
    public final int indexOf(String name) {
        return this.original.indexOf(name);
    }

    @Override
    public final int size() {
        return this.original.size();
    }

    @Override
    public final String getLabel(int index) {
        return this.original.getLabel(index);
    }

    @Override
    public final java.util.Set getIndexNames() {
        // Originals that keep no name set give an empty set.
        return this.original instanceof NameIndex ? ((NameIndex) this.original).getIndexNames() : EmptySet.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another wrapper can be equal, and only when the wrapped descriptors are equal.
        return this == other || (other instanceof NullableDescriptor && this.original.equals(((NullableDescriptor) other).original));
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 makes a wrapper and its original usually hash apart; equals never lets
        // them be equal anyway.
        return this.original.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return this.original + "?";
    }
}
