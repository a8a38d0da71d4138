package unnamed;

/**
 * Whether an activity has reported itself fully drawn; read and written under lock because the
 * report may come from any thread.
 */
public final class ResumeState {
    public final Object lock = new Object();
    public boolean resumed;
}
