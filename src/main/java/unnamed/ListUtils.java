/*
 * Static helpers. A ReadingItem list serializer and a JSON format are built once in the static
 * initializer. A decimal formatter writes a comma as its separator. A filter reduces items to at
 * most five distinct display strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class ListUtils {
    public static final CollectionSerializer listSerializer;
    public static final JsonFormat lazyDescriptor;

    static {
        KSerializer elementSerializer = ReadingItem.Companion.serializer();
        AppHelper.checkNotNullParameter(elementSerializer, "elementSerializer");
        listSerializer = new CollectionSerializer(elementSerializer, 0);
        lazyDescriptor = JsonFormat.create(new ValueMapper(3));
    }

    /**
     * A null value gives an empty string. Otherwise the method builds a fixed-decimals pattern,
     * formats with Locale.ROOT and swaps the dot for a comma; for example, 3.14159 with 2 decimals
     * gives 3.14 and then 3,14.
     */
    public static final String formatDecimal(Double value, int decimals) {
        if (value != null) {
            Object[] args = new Object[1];
            double doubleValue = value.doubleValue();
            String format = CommonUtils.concatIntStrings(decimals, "%.", "f");
            Locale locale = Locale.ROOT;
            args[0] = doubleValue;
            return StringSearch.replace(String.format(locale, format, Arrays.copyOf(args, 1)), '.', ',');
        }
        return "";
    }

    // Sorted, trimmed, non-empty and case-insensitively distinct; at most five
    public static List distinctIgnoreCase(List values, ValueConsumer keyOf) {
        // The items are sorted first with FieldComparator 17, so that order decides which spelling
        // of a duplicate survives and which five are kept.
        Iterable iterable = CollectionUtils2.sortedWith(values, new FieldComparator(17));
        ArrayList names = new ArrayList<>();
        // keyOf maps each item to a string, and both null results and strings that are empty after
        // trimming are dropped.
        for (ReadingItem item : (Iterable<ReadingItem>) iterable) {
            String key = (String) keyOf.accept(item);
            String result = null;
            if (key != null) {
                String trimmed = TextUtils2.trim(key).toString();
                if (trimmed != null && trimmed.length() > 0) {
                    result = trimmed;
                }
            }
            if (result != null) {
                names.add(result);
            }
        }
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        int size = names.size();
        int index = 0;
        while (index < size) {
            Object name = names.get(index);
            index++;
            // Lower-casing with Locale.ROOT keeps the comparison independent of the device
            // language. The first spelling wins, so "Ford" followed by "FORD" keeps "Ford".
            String lower = ((String) name).toLowerCase(Locale.ROOT);
            AppHelper.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            if (seen.add(lower)) {
                distinct.add(name);
            }
        }
        // The cut to five happens after deduplication, so five distinct names are kept whenever
        // the input has that many.
        return CollectionUtils2.take(distinct, 5);
    }
}
