/*
 * Picks one ReflectionFactory when the class loads: an instance of the named implementation class
 * if it loads and casts, otherwise a plain ReflectionFactory. classOf wraps a Class in a new
 * ClassReference.
 */
package unnamed;

public abstract class Reflection {
   public static final ReflectionFactory reflectionFactory;

   public static ClassReference classOf(Class type) {
      return new ClassReference(type);
   }

   static {
      ReflectionFactory factory = null;

      // Uses the full reflection implementation when it is on the class path
      try {
         factory = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
      }

      reflectionFactory = factory == null ? new ReflectionFactory() : factory;
   }
}
