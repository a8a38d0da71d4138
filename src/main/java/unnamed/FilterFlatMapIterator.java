/*
 * Iterator with two modes. Mode 0 filters: it yields the source elements whose predicate Boolean
 * equals the filter's flag. Mode 1 flat-maps: it turns each source element into an inner iterator
 * and yields that iterator's items. hasNext looks ahead and caches the result in nextValue, which
 * next then consumes. In mode 0, state -1 means not yet searched, 1 means a match is cached and 0
 * means exhausted. In mode 1, state 0 means advancing is needed, 1 means the inner iterator has
 * items and 2 means done.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterFlatMapIterator implements Iterator {
   public Object nextValue;
   public final ItemIterable source;
   public final Iterator sourceIterator;
   public int state;
   public final int mode;

   public FilterFlatMapIterator(FilteredIterable filtering) {
      this.mode = 0;
      this.source = filtering;
      ChainedIterable chain = filtering.source;
      this.sourceIterator = new MappedIterator(chain);
      this.state = -1;
   }

   public FilterFlatMapIterator(ChainedIterable chain) {
      this.mode = 1;
      this.source = chain;
      // state is left at its default of 0 here, so the first hasNext or next call in mode 1
      // advances.
      this.sourceIterator = ((Iterable) ((WrappedValue) chain.source).value).iterator();
   }

   /**
    * Keeps the current inner iterator while it still has items. Otherwise it pulls source
    * elements, maps each through the chain's target and DefaultSelector, and passes over inner
    * iterators that turn out empty. When the source runs out it sets state 2 and drops the inner
    * iterator, so later calls end at once.
    */
   public boolean advance() {
      Iterator current = (Iterator) this.nextValue;
      if (current != null && current.hasNext()) {
         this.state = 1;
         return true;
      }

      while (this.sourceIterator.hasNext()) {
         Object element = this.sourceIterator.next();
         ChainedIterable chain = (ChainedIterable) this.source;
         Iterator inner = (Iterator) DefaultSelector.INSTANCE.invoke(chain.target.accept(element));
         if (inner.hasNext()) {
            this.nextValue = inner;
            this.state = 1;
            return true;
         }
      }

      this.state = 2;
      this.nextValue = null;
      return false;
   }

   /**
    * Scans forward to the first element whose predicate result equals filtering.flag; with flag
    * false, for example, elements mapped to false are the ones kept. If no element matches, state
    * is left at 0 and nextValue is not changed.
    */
   public void computeNextMatch() {
      while (this.sourceIterator.hasNext()) {
         Object element = this.sourceIterator.next();
         FilteredIterable filtering = (FilteredIterable) this.source;
         Boolean matches = (Boolean) filtering.consumer.accept(element);
         if (matches.booleanValue() == filtering.flag) {
            this.nextValue = element;
            this.state = 1;
            return;
         }
      }

      this.state = 0;
   }

   @Override
   public final boolean hasNext() {
      switch (this.mode) {
         case 1:
            if (this.state == 1) {
               return true;
            }

            // State 0 means the last item was taken, so advance is run to check the inner iterator
            // again.
            return this.state == 2 ? false : this.advance();
         default:
            if (this.state == -1) {
                this.computeNextMatch();
            }

            if (this.state == 1) {
                return true;
            } else {
                return false;
            }
      }


   }

   @Override
   public final Object next() {
      switch (this.mode) {
         case 1:
            if (this.state == 2) {
               throw new NoSuchElementException();
            }

            // next is able to run without a prior hasNext; state 0 then advances first, and throws
            // if nothing remains.
            if (this.state == 0 && !this.advance()) {
               throw new NoSuchElementException();
            }

            // Resetting state to 0 makes the next call check the inner iterator again before it
            // reads.
            this.state = 0;
            Object current = this.nextValue;
            AppHelper.checkNotNull(current);
            return ((Iterator) current).next();
         default:
            if (this.state == -1) {
                this.computeNextMatch();
            }

            if (this.state == 0) {
                throw new NoSuchElementException();
            }

            Object value = this.nextValue;
            // Clearing the cache and going back to -1 makes the next hasNext or next search again,
            // so each match is returned only once.
            this.nextValue = null;
            this.state = -1;
            return value;
      }


   }

   @Override
   public final void remove() {

      // The iterator is read-only, so removal always throws.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
