/*
 * Base for callable objects of fixed arity that also act as continuations; count reports the arity
 * given at construction.
 */
package unnamed;

public abstract class LambdaBase extends ChildHandleNode implements Countable {
   public final int arity;

   public LambdaBase(int arity, Sink completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public final int count() {
      return this.arity;
   }

   public final String toString() {
      // With no completion the object is rendered by LambdaRenderer; otherwise the superclass text
      // is used.
      if(this.completion == null) {
         String rendered = LambdaRenderer.renderLambdaToString(this);
         AppHelper.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
         return rendered;
      } else {
         return super.toString();
      }
   }
}
