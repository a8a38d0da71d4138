/*
 * Message type with one default instance, registered when the class loads. dynamicMethod answers
 * numbered runtime requests with that instance, new instances, a ContextBridge or field metadata
 * that lists SchemaItem.
 */
package unnamed;

public final class SchemaMessage extends GeneratedMessage {
   private static final SchemaMessage DEFAULT_INSTANCE = new SchemaMessage();
   private RandomAccessList items = ProtoArrayList.EMPTY_LIST;
   private String name = "";
   private int bitField;
   private boolean initialized;

   static {
      GeneratedMessage.registerDefaultInstance(SchemaMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Requests count from 1: 1 gives byte 1, 3 the message info, 4 a new message, 5 a
      // ContextBridge and 6 the default instance. 2 and any other number reach throw null, which
      // raises NullPointerException.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", SchemaItem.class, "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new SchemaMessage();
      case 4:
         return new ContextBridge(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }
}
