/*
 * Returns the shared WidgetSpecSerializer.INSTANCE from serializer().
 */
package unnamed;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return WidgetSpecSerializer.INSTANCE;
    }
}
