/*
 * Abstract base for dispatchers that run blocks in a given context and also act as a context
 * element under CarProfileManager.secondary. lookup and bind accept either that key or an
 * ElementKey whose own key or topKey equals this dispatcher's key. For an ElementKey, the cast
 * function has the final say on whether the match counts. Subclasses supply dispatch, and
 * dispatchOn forwards to it.
 */
package unnamed;

public abstract class CoroutineDispatcher extends ContextElementBase implements ExtendedTarget {
   /**
    * Key pairing the base key with a cast function, so callers can ask a context for a dispatcher
    * subtype.
    */
   public static final ElementKey c = new ElementKey(CarProfileManager.secondary, MultiFunction.CAST_ALERT);

   public CoroutineDispatcher() {
      super(CarProfileManager.secondary);
   }

   @Override
   public final ContextElement lookup(ContextKey key) {
      AppHelper.checkNotNullParameter(key, "key");
      if (!(key instanceof ElementKey)) {
         return CarProfileManager.secondary == key ? this : null;
      } else {
         ElementKey elementKey = (ElementKey)key;
         ContextKey ownKey = this.key;
         if (ownKey == elementKey || elementKey.topKey == ownKey) {
            // The cast function can return null when this dispatcher is not the wanted subtype, so
            // a matching key may still find nothing.
            ContextElement element = (ContextElement) elementKey.castFunction.accept(this);
            return element != null ? element : null;
         } else {
            return null;
         }
      }
   }

   @Override
   public final Resolver2 bind(ContextKey key) {
      AppHelper.checkNotNullParameter(key, "key");
      if (!(key instanceof ElementKey)) {
         // Does the reverse of lookup: it returns the empty context when the key would match and
         // this otherwise.
         return CarProfileManager.secondary == key ? EmptyCoroutineContext.INSTANCE : this;
      } else {
         ElementKey elementKey = (ElementKey)key;
         ContextKey ownKey = this.key;
         // The dispatcher is dropped only when the key matches and the cast is non-null; otherwise
         // the context comes back unchanged.
         if ((ownKey == elementKey || elementKey.topKey == ownKey) && (ContextElement) elementKey.castFunction.accept(this) != null) {
            return EmptyCoroutineContext.INSTANCE;
         } else {
            return this;
         }
      }
   }

   public void dispatchOn(Resolver2 context, Runnable block) {
      this.dispatch(context, block);
   }

   public boolean isDispatchNeeded(Resolver2 context) {
      // Returns false only for UnconfinedDispatcher instances.
      return !(this instanceof UnconfinedDispatcher);
   }

   public abstract void dispatch(Resolver2 context, Runnable block);

   @Override
   public String toString() {
      // Distinct instances of one subclass print differently through the identity suffix.
      return this.getClass().getSimpleName() + '@' + SupportUtils.identityHex(this);
   }
}
