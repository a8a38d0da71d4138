/*
 * Hands out the shared PidDefSerializer.INSTANCE through serializer().
 */
package unnamed;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return PidDefSerializer.INSTANCE;
    }
}
