/*
 * Mutable progress record for a discovery run. It holds the requests it started with, the seen and
 * found collections, a keyed map, a phase that starts at 1 and a wall-clock start time. Its only
 * behaviour is addFound, which merges new keys into foundItems without duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class DiscoveryState {
    public String lastName;
    public String lastMessage;
    public final List requests;
    public final LinkedHashSet seenItems;
    public final ArrayList foundItems;
    public final LinkedHashMap itemsByKey;
    public int phase;
    public long startedAt;

    public DiscoveryState(List requests) {
        this.requests = requests;
        seenItems = new LinkedHashSet<>();
        foundItems = new ArrayList<>();
        itemsByKey = new LinkedHashMap<>();
        phase = 1;
        // The start time is in wall-clock milliseconds and is taken once, when the state is
        // created.
        startedAt = System.currentTimeMillis();
    }

    /**
     * Appends each HttpRequestKey from found in input order and skips any key already present by
     * equals. Each contains call scans the whole list, and any element of another type fails the
     * cast.
     */
    public final void addFound(ArrayList found) {
        AppHelper.checkNotNullParameter(found, "found");
        int size = found.size();
        int index = 0;
        while (index < size) {
            Object item = found.get(index);
            index++;
            HttpRequestKey key = (HttpRequestKey) item;
            ArrayList items = this.foundItems;
            if (!items.contains(key)) {
                items.add(key);
            }
        }
    }
}
