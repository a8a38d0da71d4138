package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List builders over varargs/arrays and the index helpers that go with them (lastIndex, indices,
 * overflow errors).
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A fixed-size view over the array (no copy), or the shared EmptyList when there are no
     * elements.
     */
    public static List listOf(Object... elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList.INSTANCE;
    }

    /**
     * Typed forms for callers that iterate the result with a typed loop variable (a list of rows,
     * each a List&lt;String&gt;). The varargs form stays raw because other callers cast its result
     * to a wider element type, e.g. an Integer[] read as List&lt;Number&gt;.
     */
    public static <T> List<T> listOf(T first, T second, T third) {
        return listOf(new Object[]{first, second, third});
    }

    public static <T> List<T> listOf(T first, T second, T third, T fourth) {
        return listOf(new Object[]{first, second, third, fourth});
    }

    /**
     * Unlike listOf, always a fresh ArrayList, because callers go on adding to it.
     */
    public static ArrayList arrayListOf(Object... elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * A copy, so later writes to the array do not show through (contrast listOf). Empty and
     * single-element results use the compact shared forms.
     */
    public static List toList(Object[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        switch (array.length) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(array[0]);
            default:
                return new ArrayList(Arrays.asList(array));
        }
    }

    /**
     * A live read-only view: iteration sees the array's current contents.
     */
    public static Iterable asIterable(Object[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        if (array.length == 0) {
            return EmptyList.INSTANCE;
        }
        return Collections.unmodifiableList(Arrays.asList(array));
    }

    /**
     * -1 for an empty list, so "index == lastIndex" never matches there.
     */
    public static int lastIndex(List list) {
        AppHelper.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    public static IntRange indices(Collection collection) {
        AppHelper.checkNotNullParameter(collection, "<this>");
        return new IntRange(0, collection.size() - 1, 1);
    }

    /**
     * Indexed loops count in an int; past Integer.MAX_VALUE elements the index would go negative,
     * which is reported instead of being handed out.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
