/*
 * Describes a fixed number of elements whose names and optional flags are filled in order by
 * addElement. After the last slot is filled it builds the name-to-position map that indexOf and
 * getIndexNames read. Child descriptors, element types and the hash code are lazy values, each
 * built by a SchemaInitializer with selector 0, 1 or 2 and computed on first read. equals compares
 * the name, the element type arrays, the size and each child's summary and state.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Descritor com um número fixo de elementos; nomes e flags de opcional são
 * preenchidos em ordem por {@link #addElement}.
 */
public class ElementSchema implements Reader2, NameIndex {

    public final String name;
    public final GeneratedSerializer owner;
    public final Object elementDescriptors;
    public final Object elementTypes;

    public final int elementCount;
    /**
     * Index of the last filled slot; it starts at -1 so the first pre-increment in addElement
     * writes slot 0.
     */
    public int filledCount;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final boolean[] optionalFlags;
    public Object nameIndex;

    public final Object hash;

    public ElementSchema(String serialName, GeneratedSerializer owner, int elementCount) {
        this.name = serialName;
        this.owner = owner;
        this.elementCount = elementCount;
        this.filledCount = -1;
        this.elementNames = new String[elementCount];
        for (int i = 0; i < elementCount; i++) {
            // Placeholder until addElement overwrites the slot.
            this.elementNames[i] = "[UNINITIALIZED]";
        }
        this.elementAnnotations = new List[this.elementCount];
        this.optionalFlags = new boolean[this.elementCount];
        // The map stays empty until the last element is added, so indexOf returns -3 for every
        // name before then.
        this.nameIndex = EmptyMap.INSTANCE;
        this.elementDescriptors = Lazies.lazy(new SchemaInitializer(this, 0));
        this.elementTypes = Lazies.lazy(new SchemaInitializer(this, 1));
        this.hash = Lazies.lazy(new SchemaInitializer(this, 2));
    }

    public final void addElement(String name, boolean optional) {
        // addElement may be called at most elementCount times; one more call throws
        // ArrayIndexOutOfBoundsException.
        int index = ++filledCount;
        elementNames[index] = name;
        optionalFlags[index] = optional;
        elementAnnotations[index] = null;
        // último elemento: monta o índice nome → posição
        if (index == elementCount - 1) {
            // On duplicate names the later position wins, because put overwrites; for names a, b,
            // a the name a maps to 2.
            HashMap<String, Integer> indices = new HashMap<>();
            for (int i = 0, c = elementNames.length; i < c; i++)
                indices.put(elementNames[i], i);
            nameIndex = indices;
        }
    }

    @Override
    public final String getSummary() {
        return name;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public final List getEntries() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int size() {
        return elementCount;
    }

    @Override
    public Reader2 withIndex(int index) {
        // Reading the child array computes the lazy descriptors; an index outside
        // 0..elementCount-1 throws.
        KSerializer[] children = (KSerializer[]) ((LazyValue) elementDescriptors).getValue();
        return children[index].getDescriptor();
    }

    @Override
    public final String getLabel(int index) {
        return elementNames[index];
    }

    @Override
    public final int indexOf(String name) {
        Integer result = (Integer) ((Map) nameIndex).get(name);
        // -3 means the name is unknown or the index has not been built yet.
        return result != null ? result : -3;
    }

    @Override
    public final List getItems(int index) {
        List annotations = elementAnnotations[index];
        // A null slot, which is what addElement stores, is read as an empty list.
        return annotations == null ? EmptyList.INSTANCE : annotations;
    }

    @Override
    public final boolean isSupported(int index) {
        return optionalFlags[index];
    }

    @Override
    public ObdHelper getState() {
        return CounterKind.FIRST;
    }

    @Override
    public final Set getIndexNames() {
        return ((Map) nameIndex).keySet();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ElementSchema))
            return false;
        Reader2 that = (Reader2) other;
        // Both sides' lazy element type arrays are computed here and compared element by element
        // with Arrays.equals.
        if (!this.name.equals(that.getSummary()) || !Arrays.equals((Reader2[]) ((LazyValue) this.elementTypes).getValue(),
                (Reader2[]) ((LazyValue) ((ElementSchema) other).elementTypes).getValue()))
            return false;
        if (this.size() != that.size())
            return false;
        // Each position must match on the child's summary and on its state.
        for (int i = 0; i < this.elementCount; i++) {
            if (!AppHelper.areEqual(this.withIndex(i).getSummary(), that.withIndex(i).getSummary())
                    || !AppHelper.areEqual(this.withIndex(i).getState(), that.withIndex(i).getState()))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Reading the hash computes the lazy value the first time.
        return ((Number) ((LazyValue) hash).getValue()).intValue();
    }

    @Override
    public String toString() {
        // Joins the positions 0..elementCount-1, each rendered by the ActionLambda, as name(...,
        // ...).
        return CollectionUtils2.joinToString(AppHelper.intRangeUntil(0, elementCount), ", ", name.concat("("), ")",
                new ActionLambda(15, this), 24);
    }
}
