/*
 * Holds one log tag, built once by Logger2.tagWithPrefix from the name InputMerger.
 */
package unnamed;

public abstract class InputMergerTags {
    public static final String TAG;

    static {
        String strF = Logger2.tagWithPrefix("InputMerger");
        TAG = strF;
    }
}
