package unnamed;

public final class SerializerHolder {
   /**
    * Always returns the same shared SerializerObject instance.
    */
   public final KSerializer serializer() {
      return ThemeSerializer.INSTANCE;
   }
}
