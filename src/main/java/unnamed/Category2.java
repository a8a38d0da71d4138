/*
 * Declares six public Category2 constants, each a separate instance built with the same value 19,
 * which the constructor passes to PrimitiveKind.
 */
package unnamed;

public final class Category2 extends PrimitiveKind {
   public static final Category2 typeOne = new Category2(19);
   public static final Category2 typeTwo = new Category2(19);
   public static final Category2 typeThree = new Category2(19);
   public static final Category2 typeFour = new Category2(19);
   public static final Category2 typeFive = new Category2(19);
   public static final Category2 typeSix = new Category2(19);

   public Category2(int value) {
      super(value);
   }
}
