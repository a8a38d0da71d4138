package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The migrations a database knows, by start then end version, and the chain that leads from one
 * version to another.
 */
public final class MigrationContainer {
    public final int kind;
    public final TreeMap migrations = new TreeMap();

    // kind is the selector the compiled call site passes; a container has only one role.
    public MigrationContainer(int kind) {
        this.kind = kind;
    }

    /** A later migration with the same start and end replaces the earlier one. */
    public final void addMigrations(IndexedAction[] actions) {
        for (IndexedAction action : actions) {
            TreeMap byEnd = (TreeMap) this.migrations.get(action.start);
            if (byEnd == null) {
                byEnd = new TreeMap();
                this.migrations.put(action.start, byEnd);
            }
            if (byEnd.containsKey(action.end)) {
                Logger2.get().warn("ROOM", "Overriding migration " + byEnd.get(action.end) + " with " + action);
            }
            byEnd.put(action.end, action);
        }
    }

    /**
     * The migrations to run, in order, from start to end; null when no chain exists (the caller
     * then recreates the database). An upgrade takes the biggest step available each time.
     */
    public final List findMigrationPath(int start, int end) {
        ArrayList path = new ArrayList();
        if (start == end) {
            return path;
        }
        boolean upgrade = end > start;
        int current = start;
        while (upgrade ? current < end : current > end) {
            TreeMap byEnd = (TreeMap) this.migrations.get(current);
            if (byEnd == null) {
                return null;
            }
            IndexedAction chosen = null;
            for (Object key : upgrade ? byEnd.descendingKeySet() : byEnd.navigableKeySet()) {
                int target = (Integer) key;
                boolean fits = upgrade ? target <= end && target > current : target >= end && target < current;
                if (fits) {
                    chosen = (IndexedAction) byEnd.get(key);
                    break;
                }
            }
            if (chosen == null) {
                return null;
            }
            path.add(chosen);
            current = chosen.end;
        }
        return path;
    }
}
