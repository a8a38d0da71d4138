package unnamed;

/**
 * Kotlin's String prefix, suffix, replace and equality functions that take ignoreCase
 * (StringsKt, JVM part) as statics.
 */
public final class StringSearch {
    // Read by code that only wants this class initialized; not a compile-time constant, so the
    // read is not folded away.
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    private StringSearch() {
    }

    public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase) {
        String s = text.toString();
        String p = prefix.toString();
        return ignoreCase ? s.regionMatches(true, 0, p, 0, p.length()) : s.startsWith(p);
    }

    public static boolean startsWith(CharSequence text, CharSequence prefix) {
        return startsWith(text, prefix, false);
    }

    /** Kotlin text.startsWith(prefix, startIndex), with the arguments in the callers' order. */
    public static boolean matchesAt(int startIndex, String text, String prefix) {
        return text.startsWith(prefix, startIndex);
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase) {
        String s = text.toString();
        String x = suffix.toString();
        return ignoreCase ? s.regionMatches(true, s.length() - x.length(), x, 0, x.length()) : s.endsWith(x);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return text.replace(oldChar, newChar);
    }

    /** An empty oldValue inserts newValue before every character and at the end, as in Kotlin. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** Null-safe: two nulls are equal, one null is not. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
