package unnamed;

import java.util.List;

/**
 * Choices for how often an overdue-service reminder repeats: every so many km driven, or every
 * so many days. The stored defaults (500 km, 7 days) are among them so a row starts checked.
 */
public final class ServiceIntervals {
    public static final List repeatKmOptions = ArrayUtils.listOf(new Integer[]{100, 250, 500, 1000, 2000});
    public static final List DAY_OPTIONS = ArrayUtils.listOf(new Integer[]{1, 3, 7, 15, 30});
}
