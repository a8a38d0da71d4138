/*
 * Immutable wrapper around one BaseDialogFragment reference.
 */
package unnamed;

public final class ValueHolder {
   public final BaseDialogFragment value;

   public ValueHolder(BaseDialogFragment value) {
      this.value = value;
   }
}
