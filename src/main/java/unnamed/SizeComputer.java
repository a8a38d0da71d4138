/*
 * Base for computing a size from a Schema, with a size field that subclasses can use.
 */
package unnamed;

public abstract class SizeComputer {
   protected int size;

   public abstract int computeSize(Schema schema);
}
