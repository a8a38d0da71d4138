/*
 * Invalid-argument error for a field index with no known field; one constructor builds the message
 * from the index.
 */
package unnamed;

public class InvalidFieldIndexException extends InvalidArgumentException {
   public InvalidFieldIndexException(int index) {
      super(CommonUtils.concatIntString(index, "An unknown field for index "));
   }

   public InvalidFieldIndexException(String message) {
      super(message);
   }
}
