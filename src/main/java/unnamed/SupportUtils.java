package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Small runtime helpers behind the compiled Kotlin code. Not final: CollectionUtils extends it,
 * so its set builders and these single-element collections sit in one hierarchy.
 */
public abstract class SupportUtils {
    /** How many trailing lines tailLines keeps. */
    public static final int TAIL_LINE_LIMIT = 2000;

    /** Two nulls are equal; otherwise the first argument's equals decides. */
    public static boolean nullSafeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Immutable one-element set; the element may be null. */
    public static Set singletonSet(Object element) {
        return Collections.singleton(element);
    }

    /** Immutable one-element list; the element may be null. */
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** Identity hash in hex, for toString texts of the form Name@1a2b3c. */
    public static String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Keeps only the last TAIL_LINE_LIMIT lines of the text so a report stays a bounded size;
     * shorter texts come back unchanged.
     */
    public static String tailLines(String text) {
        AppHelper.checkNotNullParameter(text, "text");
        // A final line break ends the last line rather than starting an empty one.
        int breaks = TAIL_LINE_LIMIT + (text.endsWith("\n") ? 1 : 0);
        int index = text.length();
        int lines = 0;
        // Walks back over line breaks; the cut falls just after the break that precedes the
        // kept lines.
        while (index > 0) {
            index = text.lastIndexOf('\n', index - 1);
            if (index < 0) {
                return text;
            }
            if (++lines == breaks) {
                return text.substring(index + 1);
            }
        }
        return text;
    }

    /**
     * Finishes a set built element by element: read-only from here on, and an empty one is the
     * shared empty set.
     */
    public static Set activeOrEmpty(Set set) {
        AppHelper.checkNotNullParameter(set, "builder");
        return set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(set);
    }
}
