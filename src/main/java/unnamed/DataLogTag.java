/*
 * Holds a log tag made by prefixing "Data", computed once when the class is initialized.
 */
package unnamed;

public abstract class DataLogTag {
    public static final String tag;

    static {
        String tagWithPrefix = Logger2.tagWithPrefix("Data");
        AppHelper.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"Data\")");
        tag = tagWithPrefix;
    }
}
