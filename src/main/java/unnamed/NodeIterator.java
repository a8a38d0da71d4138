/*
 * Walks an ObserverList's entries from first along next links and keeps working when the entry it
 * stands on is removed. As a NodeListener it is told of removals. If the removed entry is current,
 * it steps back to the previous entry, or back to the head state when there is none, so the next
 * call continues from an entry still in the list.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeListener implements Iterator {
   public final ObserverList list;
   public LinkedEntry current;
   /**
    * True before the first call to next and after current is removed with no predecessor; next
    * then starts again at list.first.
    */
   public boolean atHead;

   public NodeIterator(ObserverList list) {
      this.list = list;
      this.atHead = true;
   }

   @Override
   public void onNodeRemoved(LinkedEntry entry) {
      LinkedEntry current = this.current;
      if(entry == current) {
         // For example, at B in A, B, C, removing B makes A current, so the following next call
         // follows A's next link.
         this.current = current.previous;
         this.atHead = this.current == null;
      }

   }

   public boolean hasNext() {
      LinkedEntry entry;
      if(this.atHead) {
         entry = this.list.first;
         boolean hasFirst;
         if(entry != null) {
            hasFirst = true;
         } else {
            hasFirst = false;
         }

         return hasFirst;
      } else {
         entry = this.current;
         boolean hasFollowing;
         if(entry != null && entry.next != null) {
            hasFollowing = true;
         } else {
            hasFollowing = false;
         }

         return hasFollowing;
      }
   }

   /**
    * Returns the LinkedEntry itself; past the end it returns null rather than throwing.
    */
   public Object next() {
      if(this.atHead) {
         this.atHead = false;
         LinkedEntry first = this.list.first;
         this.current = first;
      } else {
         LinkedEntry current = this.current;
         LinkedEntry following;
         if(current != null) {
            following = current.next;
         } else {
            following = null;
         }

         this.current = following;
      }

      return this.current;
   }
}
