/*
 * Base class that passes 0 to the ObdHelper constructor.
 */
package unnamed;

public abstract class ZeroIndexBase extends ObdHelper {
   protected ZeroIndexBase() {
      super(0);
   }
}
