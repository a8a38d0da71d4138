/*
 * Only registers a prefixed logger tag when the class is initialised.
 */
package unnamed;

public final class WorkProgressUpdaterTag {
    static {
        Logger2.tagWithPrefix("WorkProgressUpdater");
    }
}
