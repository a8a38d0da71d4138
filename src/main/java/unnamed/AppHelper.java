package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.UninitializedPropertyAccessException;

/**
 * Shared runtime helpers behind the compiled Kotlin code: null checks, comparisons, clamping,
 * ranges and map builders. Several names are kept for the same check because callers were written
 * against different spellings; the aliases delegate so each behaviour lives in one place.
 */
public final class AppHelper {
    private AppHelper() {
    }

    // ---- null checks ----

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(), AppHelper.class.getName());
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            NullPointerException e = new NullPointerException(nullParameterMessage(name));
            throw sanitizeStackTrace(e, AppHelper.class.getName());
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * For values returned by Java platform calls, which Kotlin trusted as non-null; expression is
     * the call text, e.g. "toUpperCase(...)".
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException e = new NullPointerException(expression + " must not be null");
            throw sanitizeStackTrace(e, AppHelper.class.getName());
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws. It is declared void, so callers follow it with {@code throw null;} to tell
     * javac the branch ends there.
     */
    public static void throwUninitialized(String propertyName) {
        // Kotlin's own type, so code that catches a lateinit failure still matches it.
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
        throw sanitizeStackTrace(e, AppHelper.class.getName());
    }

    /**
     * Names the method that received the null, i.e. the first frame outside this class, so the
     * message points at the caller rather than at the check.
     */
    public static String nullParameterMessage(String name) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        String helper = AppHelper.class.getName();
        String where = "<unknown>";
        for (StackTraceElement frame : frames) {
            String cls = frame.getClassName();
            if (!cls.equals(helper) && !cls.equals(Thread.class.getName())) {
                where = cls + "." + frame.getMethodName();
                break;
            }
        }
        return "Parameter specified as non-null is null: method " + where + ", parameter " + name;
    }

    /**
     * Drops every frame up to the last one of className, so the trace starts at the code that
     * passed the bad value instead of inside the helper that noticed it.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }

    // ---- comparison ----

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Null sorts before any value, so sorting with it never throws on missing keys.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * Selectors are tried in order; a later one only breaks ties of the earlier ones.
     */
    public static Comparator compareBy(ValueConsumer... selectors) {
        if (selectors.length == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new SelectorComparator(selectors);
    }

    // ---- clamping ----
    // An empty range (max below min) is a caller bug, so it throws instead of picking a bound.

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static int coerceInRangeInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static int coerceInRange(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static long coerceInRangeLong(long value, long min, long max) {
        return coerceIn(value, min, max);
    }

    /**
     * NaN fails both comparisons and comes back unchanged.
     */
    public static float coerceInRangeFloat(float value, float min, float max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * NaN fails both comparisons and comes back unchanged.
     */
    public static double coerceInRangeDouble(double value, double min, double max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    private static IllegalArgumentException emptyRange(Object min, Object max) {
        return new IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }

    // ---- ranges ----

    /**
     * start inclusive, end exclusive. end at Integer.MIN_VALUE cannot be decremented without
     * wrapping, so it gives the empty range.
     */
    public static IntRange intRangeUntil(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, end - 1, 1);
    }

    public static IntRange until(int start, int end) {
        return intRangeUntil(start, end);
    }

    // ---- maps ----

    /**
     * Hash capacity that holds expectedSize entries without rehashing at the 0.75 load factor.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Insertion-ordered. A repeated key keeps its first position but the last pair's value.
     */
    public static Map mapOfPairs(Pair... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        return linkedMapOf(pairs);
    }

    public static Map mapOf(Pair pair) {
        return singletonPairMap(pair);
    }

    public static Map mapOf(Pair... pairs) {
        return mapOfPairs(pairs);
    }

    public static Map singletonPairMap(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }

    /**
     * Always a fresh mutable LinkedHashMap, for callers that keep adding to it.
     */
    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * Same ordering and repeated-key rule as mapOfPairs.
     */
    public static Map toMap(Iterable pairs) {
        if (pairs instanceof Collection) {
            Collection collection = (Collection) pairs;
            if (collection.isEmpty()) {
                return Collections.emptyMap();
            }
            if (collection.size() == 1) {
                return singletonPairMap((Pair) collection.iterator().next());
            }
        }
        LinkedHashMap map = new LinkedHashMap(pairs instanceof Collection ? mapCapacity(((Collection) pairs).size()) : 16);
        for (Iterator it = pairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map toMapFromPairs(Iterable pairs) {
        return toMap(pairs);
    }

    /**
     * A copy; the receiver is left untouched. The pair's value replaces an existing one.
     */
    public static Map plusPair(Map map, Pair pair) {
        if (map.isEmpty()) {
            return singletonPairMap(pair);
        }
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.first, pair.second);
        return result;
    }

    /**
     * A copy; on a shared key the second map wins.
     */
    public static Map mergeMaps(Map map, Map other) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.putAll(other);
        return result;
    }

    /**
     * A key mapped to null counts as present and returns null; only an absent key throws.
     */
    public static Object getValueOrThrow(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    // ---- text ----

    /**
     * Reads to the end without closing the reader; closing stays with whoever opened it. Like the
     * Kotlin code it serves, it declares no checked exception: an IOException still propagates
     * unchanged to the caller's catch.
     */
    public static String readText(Reader reader) {
        StringWriter out = new StringWriter();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = reader.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw AppHelper.<RuntimeException>rethrow(e);
        }
        return out.toString();
    }

    public static String readAll(Reader reader) {
        return readText(reader);
    }

    // The unchecked cast is erased, so the original exception is thrown without wrapping.
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    // ---- serializers ----

    /**
     * A serializer whose descriptor already accepts null is returned as is, so wrapping never
     * nests.
     */
    public static KSerializer getNullable(KSerializer serializer) {
        if (serializer.getDescriptor().isReady()) {
            return serializer;
        }
        return new NullableSerializer(serializer);
    }

    public static KSerializer nullable(KSerializer serializer) {
        return getNullable(serializer);
    }

    public static KSerializer unwrapOrWrap(KSerializer serializer) {
        return getNullable(serializer);
    }
}
