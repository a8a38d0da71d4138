package unnamed;

import java.util.Collection;

/**
 * Presizing hint for a collection built from an Iterable.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /**
     * The real size when the source is a Collection; for a lazy Iterable the size is unknown
     * without consuming it, so the caller's guess is used instead.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
