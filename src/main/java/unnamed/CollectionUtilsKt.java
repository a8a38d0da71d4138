/*
 * Two list helpers: bulk-adding from any iterable, and removing a list's last element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CollectionUtilsKt extends CollectionBase {


    public static void addAllFrom(Collection collection, Iterable iterable) {
        AppHelper.checkNotNullParameter(iterable, "elements");
        // A Collection is added with one addAll call; any other iterable is copied one element at
        // a time.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
    }

    public static Object removeLast(ArrayList arrayList) {
        // An empty list throws NoSuchElementException instead of returning null.
        if (arrayList.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return arrayList.remove(ArrayUtils.lastIndex(arrayList));
    }
}
