/*
 * Holds the worker factory's log tag, built once when the class loads by prefixing
 * "WorkerFactory".
 */
package unnamed;

public abstract class WorkerLogTag {
    public static final String tag;

    static {
        String tagWithPrefix = Logger2.tagWithPrefix("WorkerFactory");
        AppHelper.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkerFactory\")");
        tag = tagWithPrefix;
    }
}
