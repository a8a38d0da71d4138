/*
 * Resumption object for a CollectorStep: resuming stores the result and calls the owner's collect
 * again, passing this object.
 */
package unnamed;

public final class CollectContinuation extends ChildHandleNode {
   public final CollectorStep owner;
   public Object result;
   public int label;

   public CollectContinuation(CollectorStep owner, Sink completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the lower bits of label.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
