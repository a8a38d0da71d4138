/*
 * Read-only random-access list base whose methods here are built on size and get. Every mutator
 * throws UnsupportedOperationException. Equality and hashing follow the java.util.List formulas,
 * and element search skips null. Iteration returns ImmutableListIterator, while subList returns
 * this list, the shared empty array or an OffsetList view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class Zo extends AbstractImmutableCollection implements List, RandomAccess {
   /**
    * Shared iterator over the empty array, handed out for every empty list instead of allocating a
    * new one.
    */
   public static final ImmutableListIterator EMPTY_ITERATOR;

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection c) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int copyToArray(Object[] arr) {
      // arr must hold at least size() slots, and the return value is the count written.
      int len = size();

      for(int i = 0; i < len; ++i) {
         arr[i] = get(i);
      }

      return len;
   }

   @Override
   public final boolean contains(Object element) {
      return indexOf(element) >= 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (!(other instanceof List)) {
            return false;
         }

         List otherList = (List) other;
         int size = size();
         if (size != otherList.size()) {
            return false;
         }

         Object thisItem;
         Object otherItem;
         // RandomAccess lists are compared by index, while others are walked with an iterator so a
         // linked list is not indexed repeatedly.
         if (otherList instanceof RandomAccess) {
            for(int i = 0; i < size; ++i) {
               thisItem = get(i);
               otherItem = otherList.get(i);
               if (thisItem != otherItem && (thisItem == null || !thisItem.equals(otherItem))) {
                  return false;
               }
            }
         } else {
            ImmutableListIterator thisIter = listIterator(0);
            Iterator otherIter = otherList.iterator();

            do {
               if (!thisIter.hasNext()) {
                  // Once this list runs out, the two are equal only if the other is exhausted too.
                  return !otherIter.hasNext();
               }

               if (!otherIter.hasNext()) {
                  return false;
               }

               thisItem = thisIter.next();
               otherItem = otherIter.next();
            } while (thisItem == otherItem || thisItem != null && thisItem.equals(otherItem));

            return false;
         }
      }

      return true;
   }

   @Override
   public Zo subList(int fromIndex, int toIndex) {
      // Requires 0 <= fromIndex <= toIndex <= size(). On a 5-element list, subList(1, 4) gives len
      // 3 and an OffsetList from 1, subList(0, 5) returns this, and subList(2, 2) returns the
      // shared empty array.
      CoreUtils.checkPositionIndexes(fromIndex, toIndex, size());
      int len = toIndex - fromIndex;
      if (len == size()) {
         return this;
      } else {
         return len == 0 ? ImmutableArray.EMPTY : new OffsetList(this, fromIndex, len);
      }
   }

   @Override
   public final ImmutableListIterator listIterator(int index) {
      CoreUtils.checkPositionIndex(index, size());
      // The index is checked first, so an empty list reaches EMPTY_ITERATOR only with index 0.
      return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, index);
   }

   @Override
   public final int hashCode() {
      int hashCode = 1;
      int size = size();

      for(int i = 0; i < size; ++i) {
         // For elements a and b the result is (31 + a.hashCode()) * 31 + b.hashCode(), the List
         // hash formula.
         hashCode = hashCode * 31 + get(i).hashCode();
      }

      return hashCode;
   }

   @Override
   public final int indexOf(Object element) {
      // A null element is never found, so indexOf, lastIndexOf and contains all report it absent.
      if (element == null) {
         return -1;
      } else {
         int i = 0;

         for(int size = size(); i < size; ++i) {
            if (element.equals(get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final Iterator iterator() {
      return listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (element == null) {
         return -1;
      } else {
         // Scans from the end so the highest matching index is returned first.
         for(int i = size() - 1; i >= 0; --i) {
            if (element.equals(get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final ListIterator listIterator() {
      return listIterator(0);
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   static {
      EMPTY_ITERATOR = new ImmutableListIterator(ImmutableArray.EMPTY, 0);
   }
}
