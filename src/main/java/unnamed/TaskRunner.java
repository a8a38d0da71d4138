package unnamed;

/** Work with a main and a follow-up part, run through DelegatingRunnable (kind 0 and other). */
public abstract class TaskRunner {
    public abstract void primary();

    public abstract void secondary();

    public static void runPrimary(TaskRunner runner) {
        runner.primary();
    }

    public static void runSecondary(TaskRunner runner) {
        runner.secondary();
    }
}
