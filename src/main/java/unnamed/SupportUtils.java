package unnamed;

import android.os.Parcel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Small runtime helpers behind the compiled Kotlin code. Not final: CollectionUtils extends it,
 * so its set builders and these single-element collections sit in one hierarchy. It extends
 * CollectionUtils2 so that the chain also reaches the collection functions, as the parts of a
 * Kotlin facade class inherit one another.
 */
public abstract class SupportUtils extends CollectionUtils2 {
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

    /** Shared by every empty result of toArrayOrEmpty, so empty descriptors allocate nothing. */
    public static final Reader2[] EMPTY_DESCRIPTORS = new Reader2[0];

    /** Null and empty lists share one empty array. */
    public static Reader2[] toArrayOrEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return EMPTY_DESCRIPTORS;
        }
        return (Reader2[]) list.toArray(new Reader2[0]);
    }

    /**
     * Starts a safe-parcel block: the id tagged 0xFFFF0000 and a length to patch later. Returns
     * where the block's data begins, for writeHeaderEnd.
     */
    public static int writeHeaderStart(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Patches the length of the block begun at start. */
    public static void writeHeaderEnd(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header: id in the low half and size in the high half, or a long form past 0xFFFF. */
    public static void writeIntPair(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A string field; null writes nothing, so the reader keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, id);
        parcel.writeString(value);
        writeHeaderEnd(parcel, start);
    }
}
