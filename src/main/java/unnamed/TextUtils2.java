package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Kotlin's CharSequence/String text functions (StringsKt) as statics. Count-first helpers such as
 * take(n, s) keep the argument order their callers use.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    // Kotlin's Char.isWhitespace also counts Unicode space separators such as U+00A0, which
    // Character.isWhitespace alone rejects.
    private static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** Kotlin trim(): strips leading and trailing whitespace; callers call toString() on it. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean match = isWhitespace(text.charAt(!startFound ? start : end));
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!match) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1);
    }

    private static boolean isIn(char c, char[] chars) {
        for (char candidate : chars) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }

    /** Strips the given characters (not whitespace) from both ends. */
    public static String trim(String text, char... chars) {
        int start = 0;
        int end = text.length();
        while (start < end && isIn(text.charAt(start), chars)) {
            start++;
        }
        while (end > start && isIn(text.charAt(end - 1), chars)) {
            end--;
        }
        return text.substring(start, end);
    }

    public static String trimStart(String text, char... chars) {
        int start = 0;
        while (start < text.length() && isIn(text.charAt(start), chars)) {
            start++;
        }
        return text.substring(start);
    }

    public static String trimEnd(String text, char... chars) {
        int end = text.length();
        while (end > 0 && isIn(text.charAt(end - 1), chars)) {
            end--;
        }
        return text.substring(0, end);
    }

    /** True for an empty text too. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kotlin split(vararg Char) with ignoreCase false and no limit. With no delimiters at all
     * nothing matches, so the whole text comes back as the single element.
     */
    public static List<String> split(CharSequence text, char... delimiters) {
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        return splitBy(text, strings);
    }

    /**
     * Kotlin split$default(vararg String): mask carries the defaulted ignoreCase and limit, which
     * these callers never pass, so it is always ignoreCase false and no limit.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int mask) {
        return splitBy(text, delimiters);
    }

    // At each position the first delimiter, in array order, that matches wins. An empty
    // delimiter matches everywhere, so the search steps one char past it to avoid looping.
    private static List<String> splitBy(CharSequence text, String[] delimiters) {
        String input = text.toString();
        ArrayList<String> result = new ArrayList<>(10);
        int currentStart = 0;
        int searchFrom = 0;
        while (true) {
            int matchIndex = -1;
            int matchLength = 0;
            if (searchFrom <= input.length()) {
                search:
                for (int i = searchFrom; i <= input.length(); i++) {
                    for (String delimiter : delimiters) {
                        if (input.startsWith(delimiter, i)) {
                            matchIndex = i;
                            matchLength = delimiter.length();
                            break search;
                        }
                    }
                }
            }
            if (matchIndex < 0) {
                result.add(input.substring(currentStart));
                return result;
            }
            result.add(input.substring(currentStart, matchIndex));
            currentStart = matchIndex + matchLength;
            searchFrom = currentStart + (matchLength == 0 ? 1 : 0);
        }
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text.toString(), other.toString(), ignoreCase) >= 0;
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return contains(text, other, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    private static int indexOf(String text, String other, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(other);
        }
        for (int i = 0; i <= text.length() - other.length(); i++) {
            if (text.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Kotlin indexOf$default(char, startIndex, ignoreCase): bit 2 of mask means startIndex was
     * left at its default 0; ignoreCase is always the default false here.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return text.toString().indexOf(c, startIndex);
    }

    public static int lastIndexOf(CharSequence text, char c) {
        String s = text.toString();
        return s.lastIndexOf(c, s.length() - 1);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return text.startsWith(prefix.toString()) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return text.endsWith(suffix.toString()) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** Without the delimiter the whole text is returned. */
    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    public static String substringAfter(String text, char delimiter, String missingDelimiterValue) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(index + 1);
    }

    public static Character getOrNull(CharSequence text, int index) {
        return index >= 0 && index < text.length() ? text.charAt(index) : null;
    }

    private static void requireCount(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
    }

    public static String take(int n, String text) {
        requireCount(n);
        return text.substring(0, Math.min(n, text.length()));
    }

    public static String takeLast(int n, String text) {
        requireCount(n);
        int length = text.length();
        return text.substring(length - Math.min(n, length));
    }

    public static String drop(int n, String text) {
        requireCount(n);
        return text.substring(Math.min(n, text.length()));
    }

    public static String dropLast(int n, String text) {
        requireCount(n);
        return take(Math.max(text.length() - n, 0), text);
    }

    /** The last chunk is shorter when the length is not a multiple of size. */
    public static ArrayList<String> chunked(int size, CharSequence text) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        int length = text.length();
        ArrayList<String> result = new ArrayList<>(length / size + (length % size == 0 ? 0 : 1));
        for (int index = 0; index < length; index += size) {
            int end = index + size;
            result.add(text.subSequence(index, end < 0 || end > length ? length : end).toString());
        }
        return result;
    }

    /**
     * Lines split on "\r\n", "\n" or "\r". A trailing line break gives a last empty line, and an
     * empty text gives one empty line.
     */
    public static ItemIterable lineSequence(CharSequence text) {
        return () -> lines(text.toString()).iterator();
    }

    private static List<String> lines(String text) {
        ArrayList<String> result = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                result.add(text.substring(start, i));
                i += c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n' ? 2 : 1;
                start = i;
            } else {
                i++;
            }
        }
        result.add(text.substring(start));
        return result;
    }

    /** Left behind by Kotlin's inlined Regex.split, which checks its limit first. */
    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
