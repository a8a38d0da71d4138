/*
 * Exposes the shared ZoneSerializer instance through serializer().
 */
package unnamed;

public final class SerializerHolder3 {

    public final KSerializer serializer(){
        return ZoneSerializer.INSTANCE;
    }
}
