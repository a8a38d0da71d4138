/*
 * Set helpers that return insertion-ordered results: minus removes one set's elements from
 * another, plus unions a set with any collection, and setOf builds a set from varargs. setOf
 * answers zero and one argument with the shared EmptySet and a singleton set, and larger inputs
 * with a LinkedHashSet sized through AppHelper.mapCapacity.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CollectionUtils extends SupportUtils {
    public static Set minus(Set set, Set set2) {
        AppHelper.checkNotNullParameter(set2, "elements");
        // With nothing to remove, the receiver goes through CollectionUtils2.toSet.
        if (set2.isEmpty()) {
            return CollectionUtils2.toSet(set);
        }
        if (set2 instanceof Set) {
            // The receiver's iteration order is kept and an element survives only if set2 lacks
            // it, e.g. {1,2,3} minus {2} gives {1,3}.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            for (Object next : set) {
                if (!set2.contains(next)) {
                    linkedHashSet.add(next);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(set);
        linkedHashSet.removeAll(set2);
        return linkedHashSet;
    }

    public static LinkedHashSet plus(Set set, Collection collection) {
        AppHelper.checkNotNullParameter(set, "<this>");
        AppHelper.checkNotNullParameter(collection, "elements");
        // Capacity comes from the summed sizes, so elements present in both inputs only leave
        // unused room.
        LinkedHashSet linkedHashSet = new LinkedHashSet(AppHelper.mapCapacity(Integer.valueOf(collection.size()).intValue() + set.size()));
        linkedHashSet.addAll(set);
        CollectionUtilsKt.addAllFrom(linkedHashSet, collection);
        return linkedHashSet;
    }

    public static Set setOf(Object... objArr) {
        int length = objArr.length;
        if (length == 0) {
            return EmptySet.INSTANCE;
        }
        if (length == 1) {
            return SupportUtils.singletonSet(objArr[0]);
        }
        // Duplicate arguments collapse while first-occurrence order is kept: setOf("a","b","a")
        // gives {a, b} of size 2.
        LinkedHashSet linkedHashSet = new LinkedHashSet(AppHelper.mapCapacity(objArr.length));
        for (Object obj : objArr) {
            linkedHashSet.add(obj);
        }
        return linkedHashSet;
    }
}
