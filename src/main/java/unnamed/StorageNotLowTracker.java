/*
 * Holds only the log tag for storage-not-low tracking, built once when the class loads.
 */
package unnamed;

public abstract class StorageNotLowTracker {
    public static final String TAG;

    static {
        String strTagWithPrefix = Logger2.tagWithPrefix("StorageNotLowTracker");
        AppHelper.checkNotNullExpressionValue(strTagWithPrefix, "tagWithPrefix(\"StorageNotLowTracker\")");
        TAG = strTagWithPrefix;
    }
}
