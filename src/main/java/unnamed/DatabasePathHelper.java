/*
 * Holds two constants set once at class load: a log tag, checked for null after
 * Logger2.tagWithPrefix builds it, and the three side-file suffixes that go with a database file.
 */
package unnamed;

public abstract class DatabasePathHelper{

    public static final String TAG;
    public static final String SUFFIXES[];

    static 
    {
        String s = Logger2.tagWithPrefix("WrkDbPathHelper");
        AppHelper.checkNotNullExpressionValue(s, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = s;
        SUFFIXES = new String[] {
            "-journal", "-shm", "-wal"
        };
    }
}
