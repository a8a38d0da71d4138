package unnamed;

import java.util.Comparator;

/**
 * A comparator with a tie-breaker picked by kind. Kind 0 orders ActiveAlerts: the wrapped order
 * first, then the most recent alert first.
 */
public final class ComparatorWrapper implements Comparator {
    public final Comparator primary;
    public final int kind;

    public ComparatorWrapper(Comparator primary, int kind) {
        AppHelper.checkNotNullParameter(primary, "primary");
        this.primary = primary;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int first = this.primary.compare(a, b);
        if (first != 0) {
            return first;
        }
        switch (this.kind) {
            default:
                return Long.compare(((ActiveAlert) b).since, ((ActiveAlert) a).since);
        }
    }
}
