package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers on arrays: element access that yields null instead of throwing, range copies, sorting
 * and joining.
 */
public final class Lists {
    private Lists() {
    }

    public static Byte firstOrNull(byte[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        return array.length == 0 ? null : Byte.valueOf(array[0]);
    }

    public static Integer firstOrNull(int[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        return array.length == 0 ? null : Integer.valueOf(array[0]);
    }

    public static Byte lastOrNull(byte[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        return array.length == 0 ? null : Byte.valueOf(array[array.length - 1]);
    }

    /**
     * toIndex is exclusive. A toIndex past the end is refused with a message naming both numbers,
     * instead of Arrays.copyOfRange quietly padding the copy with zeros.
     */
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        AppHelper.checkNotNullParameter(array, "<this>");
        if (toIndex > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + array.length + ").");
        }
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * A fixed-size view backed by the array: writes through it reach the array and back.
     */
    public static List asList(Object[] array) {
        AppHelper.checkNotNullParameter(array, "<this>");
        return Arrays.asList(array);
    }

    public static List listOfNotNull(Object[] elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Sorts a copy, leaving the caller's array in its original order. The sort is stable.
     */
    public static List sortedWith(Object[] array, Comparator comparator) {
        AppHelper.checkNotNullParameter(array, "<this>");
        AppHelper.checkNotNullParameter(comparator, "comparator");
        if (array.length == 0) {
            return Arrays.asList(array);
        }
        Object[] copy = Arrays.copyOf(array, array.length);
        Arrays.sort(copy, comparator);
        return Arrays.asList(copy);
    }

    /**
     * -1 when absent. A null element matches the first null slot.
     */
    public static int indexOf(Object[] array, Object element) {
        AppHelper.checkNotNullParameter(array, "<this>");
        for (int i = 0; i < array.length; i++) {
            if (AppHelper.areEqual(element, array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * transform gets each byte boxed as a Byte and must return a CharSequence; without one the
     * byte prints as a signed decimal.
     */
    public static String joinToString(byte[] array, CharSequence separator, ValueConsumer transform) {
        AppHelper.checkNotNullParameter(array, "<this>");
        AppHelper.checkNotNullParameter(separator, "separator");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            Byte element = Byte.valueOf(array[i]);
            if (transform != null) {
                sb.append((CharSequence) transform.accept(element));
            } else {
                sb.append(element.toString());
            }
        }
        return sb.toString();
    }
}
