/*
 * Exposes the shared IconStateSerializer instance through serializer().
 */
package unnamed;

public final class ListSerializerHolder {

    public final KSerializer serializer(){
        return IconStateSerializer.INSTANCE;
    }
}
