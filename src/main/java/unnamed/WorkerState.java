/*
 * Worker bookkeeping in which state and running are volatile, so other threads see updates, while
 * worker is a plain field.
 */
package unnamed;

public final class WorkerState {
   public volatile Transport2 state;
   public volatile boolean running;
   public Thread worker;

   public final void setState(Transport2 data) {
      this.state = data;
   }
}
