/*
 * Lists the fifteen gauge kinds as enum constants, next to a shared serializer holder and a
 * descriptors object that is built lazily.
 */
package unnamed;

public enum GaugeType {
    RADIAL,
    ARC,
    BAR,
    GRAPH,
    DIGITAL,
    INDICATOR,
    LABEL,
    SEGMENTS,
    TILE,
    SWEEP,
    MEDIA,
    LINEAR,
    RING,
    DOORS,
    LOCKED;

    public static final NullableSerializerHolder Companion = new NullableSerializerHolder();
    public static final Object descriptors = Lazies.lazy(new ObjectFactory(7));
}
