package unnamed;

import android.util.Log;

/**
 * The background-work logger: one shared instance that drops messages below its level.
 */
public final class Logger2 {
    // Logcat rejects tags longer than 23 characters, so the prefixed tag is cut to fit.
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static final int MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - TAG_PREFIX.length();
    // Info is the background-work default, so debug messages stay out of logcat.
    private static final Logger2 INSTANCE = new Logger2(Log.INFO);

    public final int level;

    private Logger2(int level) {
        this.level = level;
    }

    public static Logger2 get() {
        return INSTANCE;
    }

    /**
     * "WM-" plus the tag, cut to 20 characters: "DelayedWorkTracker" gives "WM-DelayedWorkTracker".
     */
    public static String tagWithPrefix(String tag) {
        StringBuilder withPrefix = new StringBuilder(MAX_TAG_LENGTH);
        withPrefix.append(TAG_PREFIX);
        if (tag.length() >= MAX_PREFIXED_TAG_LENGTH) {
            withPrefix.append(tag, 0, MAX_PREFIXED_TAG_LENGTH);
        } else {
            withPrefix.append(tag);
        }
        return withPrefix.toString();
    }

    public final void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public final void warn(String tag, String message) {
        if (level <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public final void error(String tag, String message, Throwable th) {
        if (level <= Log.ERROR) {
            Log.e(tag, message, th);
        }
    }
}
