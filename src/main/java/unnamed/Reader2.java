/*
 * Read-side contract exposing state, entries, readiness, support and items per pid, labels, lookup
 * by code, and size.
 */
package unnamed;

import java.util.List;

public interface Reader2 {
    ObdHelper getState();
    List getEntries();

    boolean isReady();
    boolean isActive();
    boolean isSupported(int pid);

    List getItems(int pid);
    Reader2 withIndex(int pid);
    int indexOf(String code);
    int size();

    String getSummary();
    String getLabel(int pid);
}
