package unnamed;

/**
 * A dispatcher that can also resume a continuation after a delay (what delay() suspends on).
 */
public interface DelayScheduler {
    /** Resumes task with Unit after delayMillis, unless it is cancelled first. */
    void scheduleResume(long delayMillis, ReleasableTask task);
}
