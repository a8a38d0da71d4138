/*
 * Callback that receives a work generational id and a success flag.
 */
package unnamed;

public interface ResultCallback {
    void onResult(WorkGenerationalId id, boolean success);
}
