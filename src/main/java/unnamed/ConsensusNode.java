/*
 * Reaches one decision per node even when several threads call transform at once. A caller that
 * finds no decision computes a proposal. A compare-and-set lets only the first proposal become the
 * decision. Every caller then returns that decision and passes it to onDecided.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusNode extends Mapper {
   public static final AtomicReferenceFieldUpdater consensusUpdater;
   /**
    * This starts as the noDecision sentinel. The updater only swaps from the sentinel, so the
    * first stored proposal stays.
    */
   private volatile Object _consensus = SupportUtils.noDecision;

   static {
      AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class, Object.class, "_consensus");
      consensusUpdater = updater;
   }

   @Override
   public final Object transform(Object input) {
      Object decision = this._consensus;
      RawQuery undecided = SupportUtils.noDecision;
      if(decision == undecided) {
         // propose can run in several racing threads, and only one of their proposals is kept.
         Object proposal = this.propose(input);
         decision = this._consensus;
         if(decision == undecided) {
            do {
               if(consensusUpdater.compareAndSet(this, undecided, proposal)) {
                  decision = proposal;
                  break;
               }

               decision = this._consensus;
            } while(decision == undecided);
         }
      }

      this.onDecided(input, decision);
      return decision;
   }

   public abstract void onDecided(Object input, Object decision);

   public abstract RawQuery propose(Object input);
}
