/*
 * Converts Badge objects to and from a structure of three strings: pid, text and color. A single
 * shared INSTANCE owns the descriptor, which the static block builds once. Both serialize and
 * deserialize address elements by the indices 0, 1 and 2 declared there. Serialize writes pid and
 * text unconditionally, but skips a default color unless the output asks for defaults.
 */
package unnamed;

public final class BadgeSerializer implements GeneratedSerializer {
   public static final BadgeSerializer INSTANCE;
   private static final Reader2 descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // One string serializer per element, in the same order as the descriptor's indices.
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Badge badge = (Badge)value;
      AppHelper.checkNotNullParameter(badge, "value");
      Reader2 serialDescriptor = descriptor;
      Encoder output = encoder.beginStructure(serialDescriptor);
      output.encodeStringElement(serialDescriptor, 0, badge.pid);
      output.encodeStringElement(serialDescriptor, 1, badge.text);
      boolean encodeDefaults = output.shouldEncodeElementDefault(serialDescriptor);
      String color = badge.color;
      // "warn" is the default color and is only written when defaults are encoded
      if (encodeDefaults || !AppHelper.areEqual(color, "warn")) {
         output.encodeStringElement(serialDescriptor, 2, color);
      }

      output.endStructure(serialDescriptor);
   }

   @Override
   public final Reader2 getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Reader2 serialDescriptor = descriptor;
      Decoder input = decoder.beginStructure(serialDescriptor);
      String pid = null;
      String text = null;
      String color = null;
      // Bit 1 marks pid, bit 2 text and bit 4 color; reading only pid and color gives 1 | 4 = 5,
      // and the mask is handed with the values to the Badge constructor.
      int seenMask = 0;

      // Elements may arrive in any order; the loop keeps whichever value came last for each index.
      for(boolean reading = true; reading; ) {
         // -1 signals the end of the structure, and any index other than 0 to 2 is rejected with
         // InvalidFieldIndexException.
         int index = input.decodeElementIndex(serialDescriptor);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            pid = input.decodeStringElement(serialDescriptor, 0);
            seenMask |= 1;
         } else if (index != 1) {
            if (index != 2) {
               throw new InvalidFieldIndexException(index);
            }

            color = input.decodeStringElement(serialDescriptor, 2);
            seenMask |= 4;
         } else {
            text = input.decodeStringElement(serialDescriptor, 1);
            seenMask |= 2;
         }
      }

      input.endStructure(serialDescriptor);
      return new Badge(seenMask, pid, text, color);
   }

   static {
      BadgeSerializer serializer = new BadgeSerializer();
      INSTANCE = serializer;
      // The third argument is the element count, and the boolean flag is set only on color, the
      // one element serialize may omit.
      ElementSchema schema = new ElementSchema("com.minenia.dash.Badge", serializer, 3);
      schema.addElement("pid", false);
      schema.addElement("text", false);
      schema.addElement("color", true);
      descriptor = schema;
   }
}
