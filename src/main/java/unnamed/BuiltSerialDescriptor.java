/*
 * Immutable description of a named structure with a fixed number of elements, built from a
 * DescriptorBuilder's parallel lists of names, element descriptors, annotations and optional
 * flags. The constructor copies those lists into arrays indexed by element position and derives a
 * name set and a name-to-index map, so the index accessors and indexOf agree on positions.
 * Equality compares names, type parameters, counts and each element's summary and state. hashCode
 * returns a value computed once, on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BuiltSerialDescriptor implements Reader2, NameIndex {
    public final int elementCount;
    public final Reader2[] elementDescriptors;
    public final Map elementIndices;
    public final String[] elementNames;
    public final Reader2[] typeParameterDescriptors;
    public final List[] elementAnnotations;
    public final HashSet elementNameSet;
    public final boolean[] elementOptional;
    public final SynchronizedLazy hashCodeLazy;
    public final String serialName;
    public final ObdHelper kind;

    public BuiltSerialDescriptor(String str, ObdHelper kind, int i, List list, DescriptorBuilder builder) {
        AppHelper.checkNotNullParameter(str, "serialName");
        this.serialName = str;
        this.kind = kind;
        this.elementCount = i;
        ArrayList names = builder.names;
        AppHelper.checkNotNullParameter(names, "<this>");
        // The set drops duplicate names, while elementNames keeps every entry in builder order.
        HashSet hashSet = new HashSet(AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(names, 12)));
        CollectionUtils2.toCollection(names, hashSet);
        this.elementNameSet = hashSet;
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = SupportUtils.toArrayOrEmpty(builder.descriptors);
        this.elementAnnotations = (List[]) builder.annotations.toArray(new List[0]);
        ArrayList optionals = builder.optionals;
        AppHelper.checkNotNullParameter(optionals, "<this>");
        // Flags are unboxed in list order; a null entry throws NullPointerException.
        boolean[] zArr = new boolean[optionals.size()];
        int i3 = 0;
        for (Object obj : optionals) {
            int i4 = i3 + 1;
            zArr[i3] = ((Boolean) obj).booleanValue();
            i3 = i4;
        }
        this.elementOptional = zArr;
        String[] strArr = this.elementNames;
        AppHelper.checkNotNullParameter(strArr, "<this>");
        // Pairs each name with its position: ["id", "speed"] becomes id to 0 and speed to 1.
        IndexedSequence intIterable = new IndexedSequence(new IteratorFactory(0, strArr));
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(intIterable, 10));
        Iterator it = intIterable.iterator();
        while (true) {
            IndexedIterator indexingIterator = (IndexedIterator) it;
            // The loop tests the wrapped source iterator directly before taking each indexed
            // value.
            if (!indexingIterator.source.hasNext()) {
                break;
            } else {
                IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                arrayList.add(new Pair(indexedValue.value, indexedValue.index));
            }
        }
        this.elementIndices = AppHelper.toMapFromPairs(arrayList);
        // elementCount comes from the caller, not from the builder lists. The accessors index the
        // arrays directly, so an index past an array's length throws
        // ArrayIndexOutOfBoundsException.
        this.typeParameterDescriptors = SupportUtils.toArrayOrEmpty(list);
        ConfigurableTask taskConfig = new ConfigurableTask(6, this);
        // The hash is produced on the first hashCode call, and the same value is returned
        // afterwards.
        this.hashCodeLazy = new SynchronizedLazy(taskConfig);
    }

    @Override
    public final String getLabel(int i) {
        return this.elementNames[i];
    }

    @Override
    public final String getSummary() {
        return this.serialName;
    }

    @Override
    public final Set getIndexNames() {
        return this.elementNameSet;
    }

    @Override
    public final boolean isReady() {
        // isReady and isActive both report false for every instance.
        return false;
    }

    @Override
    public final List getItems(int i) {
        return this.elementAnnotations[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltSerialDescriptor)) {
            return false;
        }
        Reader2 serialDescriptor = (Reader2) obj;
        // Only other BuiltSerialDescriptor instances can match; element names, annotations and
        // optional flags are not compared.
        if (AppHelper.areEqual(this.serialName, serialDescriptor.getSummary()) && Arrays.equals(this.typeParameterDescriptors, ((BuiltSerialDescriptor) obj).typeParameterDescriptors) && this.elementCount == serialDescriptor.size()) {
            int i = this.elementCount;
            for (int i2 = 0; i2 < i; i2++) {
                Reader2 elementDescriptor = this.elementDescriptors[i2];
                if (!AppHelper.areEqual(elementDescriptor.getSummary(), serialDescriptor.withIndex(i2).getSummary()) || !AppHelper.areEqual(elementDescriptor.getState(), serialDescriptor.withIndex(i2).getState())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Reader2 withIndex(int i) {
        return this.elementDescriptors[i];
    }

    @Override
    public final ObdHelper getState() {
        return this.kind;
    }

    @Override
    public final boolean isSupported(int i) {
        return this.elementOptional[i];
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final List getEntries() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int indexOf(String str) {
        AppHelper.checkNotNullParameter(str, "name");
        Integer num = (Integer) this.elementIndices.get(str);
        // An unknown name gives -3, which never collides with a valid index.
        return num != null ? num.intValue() : -3;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }

    @Override
    public final String toString() {
        IntRange intRange = AppHelper.intRangeUntil(0, this.elementCount);
        // Renders indices 0 to elementCount - 1 between "serialName(" and ")", separated by ", ",
        // with each index formatted by the lambda.
        return CollectionUtils2.joinToString(intRange, ", ", this.serialName + "(", ")", new ActionLambda(16, this), 24);
    }
}
