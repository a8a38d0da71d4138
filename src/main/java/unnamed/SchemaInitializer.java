package unnamed;

/**
 * The three lazy values of an {@link ElementSchema}: kind 0 the child serializers, kind 1 the type
 * parameter descriptors, kind 2 the hash code.
 */
public final class SchemaInitializer implements Action {
    public final ElementSchema schema;
    public final int kind;

    public SchemaInitializer(ElementSchema schema, int kind) {
        this.schema = schema;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A schema built without an owner (enum descriptors) has no child serializers.
                GeneratedSerializer owner = this.schema.owner;
                KSerializer[] children = owner == null ? null : owner.childSerializers();
                return children == null ? new KSerializer[0] : children;
            }
            case 1:
                // The app's serializable classes take no type parameters.
                return SupportUtils.EMPTY_DESCRIPTORS;
            default:
                return Measurement2.computeTypeHash(this.schema, (Reader2[]) ((LazyValue) this.schema.elementTypes).getValue());
        }
    }
}
