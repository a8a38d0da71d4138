package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class UnfinishedWorkConstants {
    public static final String TAG;
    public static final long TIMEOUT_MILLIS;

    static {
        String tag = Logger2.tagWithPrefix("UnfinishedWorkListener");
        // Fails at class initialization if tagWithPrefix returned null.
        AppHelper.checkNotNullExpressionValue(tag, "tagWithPrefix(\"UnfinishedWorkListener\")");
        TAG = tag;
        TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1L);
    }
}
