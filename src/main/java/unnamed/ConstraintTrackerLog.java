/*
 * Holds one log tag, built once at class load by Logger2.tagWithPrefix and checked to be non-null.
 */
package unnamed;

public abstract class ConstraintTrackerLog {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        AppHelper.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
        TAG = tagWithPrefix;
    }
}
