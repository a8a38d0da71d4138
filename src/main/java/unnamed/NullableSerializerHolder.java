/*
 * Returns the serializer held lazily in GaugeType.descriptors, cast to KSerializer.
 */
package unnamed;

public final class NullableSerializerHolder {

    public final KSerializer serializer(){
        return (KSerializer) ((LazyValue) GaugeType.descriptors).getValue();
    }
}
