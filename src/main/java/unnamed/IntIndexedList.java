/*
 * Random-access base type whose subclasses supply an int for each index.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class IntIndexedList extends Zo implements RandomAccess {

   public abstract int itemAt(int index);
}
