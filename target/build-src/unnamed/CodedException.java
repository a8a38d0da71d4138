package unnamed;

public final class CodedException extends Throwable {
   public final int code;

   public CodedException(int code, String message) {
      super(message);
      this.code = code;
   }

   // No stack trace is recorded.
   public Throwable fillInStackTrace() {
      int code = this.code;
      synchronized(this) {
         switch(code) {
         case 0:
            return this;
         default:
            break;
         }
      }
      return this;
   }
}
