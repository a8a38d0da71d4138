package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Read-only operations on Iterables and Lists: joining, copying, slicing, sorting, element access.
 * Every function returns a new collection and leaves its receiver untouched. Results that are
 * empty or hold one element come back in the compact shared forms (EmptyList/EmptySet, singleton),
 * so callers must not try to add to them.
 *
 * Not final, as in Kotlin's CollectionsKt facade, whose parts inherit one another: SupportUtils
 * extends this class, so calls spelled CollectionUtils.joinToString (CollectionUtils extends
 * SupportUtils) reach these functions.
 */
public abstract class CollectionUtils2 {
    CollectionUtils2() {
    }

    // ---- joining ----

    /**
     * The trailing int is the default-arguments mask of the call: bit 1 resets separator to ", ",
     * bit 2 prefix and bit 4 postfix to "", bit 32 drops the transform (bits 8 and 16, limit and
     * truncation, are always defaulted here: no limit).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, ValueConsumer transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        joinTo(iterable, sb, separator, prefix, postfix, "...", transform);
        return sb.toString();
    }

    /**
     * No element limit applies, so truncated (the marker for a cut-off list) is never written; it
     * is kept for the callers' argument order.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, ValueConsumer transform) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        AppHelper.checkNotNullParameter(buffer, "buffer");
        AppHelper.checkNotNullParameter(separator, "separator");
        AppHelper.checkNotNullParameter(prefix, "prefix");
        AppHelper.checkNotNullParameter(postfix, "postfix");
        AppHelper.checkNotNullParameter(truncated, "truncated");
        try {
            buffer.append(prefix);
            boolean first = true;
            for (Object element : iterable) {
                if (!first) {
                    buffer.append(separator);
                }
                first = false;
                appendElement(buffer, element, transform);
            }
            buffer.append(postfix);
        } catch (IOException e) {
            // Only an external Appendable such as a Writer can fail; StringBuilder never does.
            throw new RuntimeException(e);
        }
        return buffer;
    }

    /**
     * Strings go in as they are (null as "null"), a Character as its char rather than its code,
     * anything else through toString().
     */
    private static void appendElement(Appendable buffer, Object element, ValueConsumer transform) throws IOException {
        if (transform != null) {
            buffer.append((CharSequence) transform.accept(element));
        } else if (element == null || element instanceof CharSequence) {
            buffer.append((CharSequence) element);
        } else if (element instanceof Character) {
            buffer.append(((Character) element).charValue());
        } else {
            buffer.append(element.toString());
        }
    }

    // ---- concatenation ----

    public static ArrayList plus(Collection collection, Iterable elements) {
        AppHelper.checkNotNullParameter(collection, "<this>");
        AppHelper.checkNotNullParameter(elements, "elements");
        if (elements instanceof Collection) {
            ArrayList result = new ArrayList(collection.size() + ((Collection) elements).size());
            result.addAll(collection);
            result.addAll((Collection) elements);
            return result;
        }
        ArrayList result = new ArrayList(collection);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }

    /**
     * A separate name from plus so an element that is itself a collection is appended whole, not
     * spread.
     */
    public static ArrayList plusElement(Collection collection, Object element) {
        AppHelper.checkNotNullParameter(collection, "<this>");
        ArrayList result = new ArrayList(collection.size() + 1);
        result.addAll(collection);
        result.add(element);
        return result;
    }

    /**
     * Finishes a list built element by element (Kotlin's buildList): read-only from here on, and an
     * empty one is the shared EmptyList.
     */
    public static List build(List builder) {
        AppHelper.checkNotNullParameter(builder, "builder");
        return builder.isEmpty() ? EmptyList.INSTANCE : Collections.unmodifiableList(builder);
    }

    /** Lazy: each iteration of the result starts a new iteration of iterable. */
    public static WrappedValue asSequence(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        return new WrappedValue(0, iterable);
    }

    // ---- copies ----

    public static List toList(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            switch (collection.size()) {
                case 0:
                    return EmptyList.INSTANCE;
                case 1:
                    return Collections.singletonList(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
                default:
                    return new ArrayList(collection);
            }
        }
        return optimizeReadOnlyList(toMutableList(iterable));
    }

    /**
     * Always a fresh ArrayList the caller may change, even when empty.
     */
    public static ArrayList toMutableList(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return new ArrayList((Collection) iterable);
        }
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }

    /**
     * Keeps first-seen order; a repeated element stays where it first appeared.
     */
    public static Set toSet(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            switch (collection.size()) {
                case 0:
                    return EmptySet.INSTANCE;
                case 1:
                    return Collections.singleton(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
                default:
                    return (Set) toCollection(collection, new LinkedHashSet(AppHelper.mapCapacity(collection.size())));
            }
        }
        LinkedHashSet set = (LinkedHashSet) toCollection(iterable, new LinkedHashSet());
        switch (set.size()) {
            case 0:
                return EmptySet.INSTANCE;
            case 1:
                return Collections.singleton(set.iterator().next());
            default:
                return set;
        }
    }

    /**
     * Adds every element to destination (a set drops repeats) and returns destination.
     */
    public static Collection toCollection(Iterable iterable, Collection destination) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        AppHelper.checkNotNullParameter(destination, "destination");
        for (Object element : iterable) {
            destination.add(element);
        }
        return destination;
    }

    /**
     * Just the receiver typed as an Iterable: nothing is copied.
     */
    public static Iterable toIterable(Iterable iterable) {
        return iterable;
    }

    public static List distinct(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        LinkedHashSet set = iterable instanceof Collection ? new LinkedHashSet((Collection) iterable) : (LinkedHashSet) toCollection(iterable, new LinkedHashSet());
        return toList(set);
    }

    // ---- slicing ----

    /**
     * The first n elements, or all of them when there are fewer.
     */
    public static List take(Iterable iterable, int n) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        if (n == 0) {
            return EmptyList.INSTANCE;
        }
        if (iterable instanceof Collection) {
            if (n >= ((Collection) iterable).size()) {
                return toList(iterable);
            }
            if (n == 1) {
                return Collections.singletonList(first(iterable));
            }
        }
        ArrayList list = new ArrayList(n);
        int count = 0;
        for (Object element : iterable) {
            list.add(element);
            if (++count == n) {
                break;
            }
        }
        return optimizeReadOnlyList(list);
    }

    /**
     * The last n elements in their original order, or all of them when there are fewer.
     */
    public static List takeLast(List list, int n) {
        AppHelper.checkNotNullParameter(list, "<this>");
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        if (n == 0) {
            return EmptyList.INSTANCE;
        }
        int size = list.size();
        if (n >= size) {
            return toList(list);
        }
        if (n == 1) {
            return Collections.singletonList(last(list));
        }
        ArrayList result = new ArrayList(n);
        if (list instanceof RandomAccess) {
            for (int index = size - n; index < size; index++) {
                result.add(list.get(index));
            }
        } else {
            ListIterator it = list.listIterator(size - n);
            while (it.hasNext()) {
                result.add(it.next());
            }
        }
        return result;
    }

    /**
     * Same as takeLast(list, n), for callers that pass the count first.
     */
    public static List takeLast(int n, List list) {
        return takeLast(list, n);
    }

    /**
     * Everything after the first n elements; empty when there are n or fewer.
     */
    public static List drop(Iterable iterable, int n) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        if (n == 0) {
            return toList(iterable);
        }
        ArrayList list;
        if (iterable instanceof Collection) {
            int resultSize = ((Collection) iterable).size() - n;
            if (resultSize <= 0) {
                return EmptyList.INSTANCE;
            }
            if (resultSize == 1) {
                return Collections.singletonList(last(iterable));
            }
            list = new ArrayList(resultSize);
            if (iterable instanceof List) {
                List source = (List) iterable;
                if (source instanceof RandomAccess) {
                    int size = source.size();
                    for (int index = n; index < size; index++) {
                        list.add(source.get(index));
                    }
                } else {
                    ListIterator it = source.listIterator(n);
                    while (it.hasNext()) {
                        list.add(it.next());
                    }
                }
                return list;
            }
        } else {
            list = new ArrayList();
        }
        int count = 0;
        for (Object element : iterable) {
            if (count >= n) {
                list.add(element);
            } else {
                count++;
            }
        }
        return optimizeReadOnlyList(list);
    }

    private static List optimizeReadOnlyList(List list) {
        switch (list.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    // ---- element access ----

    public static Object first(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }

    public static Object firstOrNull(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof List) {
            List list = (List) iterable;
            return list.isEmpty() ? null : list.get(0);
        }
        Iterator it = iterable.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public static Object last(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }

    public static Object lastOrNull(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof List) {
            List list = (List) iterable;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }

    /**
     * null for any index outside the list, negative ones included.
     */
    public static Object getOrNull(int index, List list) {
        AppHelper.checkNotNullParameter(list, "<this>");
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object elementAt(int index, List list) {
        AppHelper.checkNotNullParameter(list, "<this>");
        return list.get(index);
    }

    public static boolean contains(Iterable iterable, Object element) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (AppHelper.areEqual(element, item)) {
                return true;
            }
        }
        return false;
    }

    // ---- ordering ----

    /**
     * Stable: elements that compare equal keep their order.
     */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        AppHelper.checkNotNullParameter(comparator, "comparator");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            if (collection.size() <= 1) {
                return toList(collection);
            }
            Object[] array = collection.toArray();
            Arrays.sort(array, comparator);
            return Arrays.asList(array);
        }
        ArrayList list = toMutableList(iterable);
        Collections.sort(list, comparator);
        return list;
    }

    /**
     * Natural order; the elements must be mutually Comparable.
     */
    public static List sorted(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            if (collection.size() <= 1) {
                return toList(collection);
            }
            Object[] array = collection.toArray();
            Arrays.sort(array);
            return Arrays.asList(array);
        }
        ArrayList list = toMutableList(iterable);
        Collections.sort(list);
        return list;
    }

    // ---- arithmetic ----

    /**
     * null when empty. Any NaN makes the result NaN, as Math.max does.
     */
    public static Double maxOrNull(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return null;
        }
        double max = ((Number) it.next()).doubleValue();
        while (it.hasNext()) {
            max = Math.max(max, ((Number) it.next()).doubleValue());
        }
        return Double.valueOf(max);
    }

    /**
     * NaN for no elements rather than an exception.
     */
    public static double average(Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "<this>");
        double sum = 0.0d;
        int count = 0;
        for (Object element : iterable) {
            sum += ((Number) element).doubleValue();
            count++;
            if (count < 0) {
                ArrayUtils.throwCountOverflow();
            }
        }
        return count == 0 ? Double.NaN : sum / count;
    }
}
