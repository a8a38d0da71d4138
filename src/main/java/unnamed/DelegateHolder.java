/*
 * Keeps the given Delegate in a single final field.
 */
package unnamed;

public final class DelegateHolder {
   public final Delegate delegate;

   public DelegateHolder(CarProfileManager profileManager, Delegate delegate) {
      this.delegate = delegate;
   }
}
