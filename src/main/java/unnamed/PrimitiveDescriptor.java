/*
 * Describes a value with no child elements, identified by a serial name and a PrimitiveKind. size
 * is 0 and the entry list is empty, so every accessor that takes an element index or name throws
 * IllegalStateException instead of returning something; callers must check size before indexing.
 * getSummary returns the serial name and getState returns the kind.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements Reader2{
    public final String serialName;

    public final PrimitiveKind kind;

    public PrimitiveDescriptor(String serialName, PrimitiveKind kind)
    {
        AppHelper.checkNotNullParameter(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two descriptors are equal when both serialName and kind match.
        return this == obj || (obj instanceof PrimitiveDescriptor) && AppHelper.areEqual(this.serialName, ((PrimitiveDescriptor) obj).serialName) && AppHelper.areEqual(this.kind, ((PrimitiveDescriptor) obj).kind);
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal descriptors hash alike.
        return this.kind.hashCode() * 31 + this.serialName.hashCode();
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final int size()
    {
        // No elements, so every index is out of range for the accessors below.
        return 0;
    }

    @Override
    public final String getLabel(int i)
    {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final Reader2 withIndex(int i)
    {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getSummary() {
        // The serial name serves as this descriptor's summary and also appears in toString.
        return this.serialName;
    }

    @Override
    public final ObdHelper getState() {
        return this.kind;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final List getItems(int i)
    {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getEntries() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isSupported(int i)
    {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ")";
    }

    @Override
    public final int indexOf(String name)
    {
        AppHelper.checkNotNullParameter(name, "name");
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }
}
