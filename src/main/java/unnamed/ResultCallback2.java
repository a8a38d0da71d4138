package unnamed;

/**
 * Single-method callback that takes a WorkSpec and a Change.
 */
public interface ResultCallback2 {
    void onResult(WorkSpec spec, Change change);
}
