package unnamed;

/**
 * Serializer of a class with named elements; the child serializers are in element order, and
 * {@link ElementSchema} asks for them when an element descriptor is first needed.
 */
public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();
}
