package unnamed;

/**
 * Called with an id and whether that result succeeded.
 */
public interface ResultCallback {
    void onResult(xn id, boolean success);
}
