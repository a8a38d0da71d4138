/*
 * Orders objects by the values each ValueConsumer extracts, compared as Comparables through
 * AppHelper.compareNullable.
 */
package unnamed;

import java.util.Comparator;

public final class SelectorComparator<T> implements Comparator<T> {
    public final ValueConsumer[] selectors;

    public SelectorComparator(ValueConsumer[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(T t1, T t2) {
        // Selectors act as tie-breakers in array order, and the first non-zero result decides. An
        // empty array makes every pair compare equal.
        for (ValueConsumer selector : this.selectors) {
            int compareNullable = AppHelper.compareNullable((Comparable) selector.accept(t1), (Comparable) selector.accept(t2));
            if (compareNullable != 0) {
                return compareNullable;
            }
        }
        return 0;
    }
}
