package unnamed;

/**
 * One entry of the dashboard header's temperature bar: the sensor id it reads and the short label
 * shown before the value. Equal ids are the same entry, so choosing an entry again removes it.
 */
public final class DashboardItem {
    public final String pid;
    public final String label;

    public DashboardItem(String pid, String label) {
        this.pid = pid;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DashboardItem && AppHelper.areEqual(((DashboardItem) other).pid, pid);
    }

    @Override
    public final int hashCode() {
        return pid == null ? 0 : pid.hashCode();
    }
}
