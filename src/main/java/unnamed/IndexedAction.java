/*
 * Base for actions over a fixed start and end pair that run against a Scope.
 */
package unnamed;

public abstract class IndexedAction {
   public final int start;
   public final int end;

   public IndexedAction(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public abstract void run(Scope scope);
}
