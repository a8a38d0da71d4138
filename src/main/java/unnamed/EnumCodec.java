/*
 * Serializes an enum constant as its position in the values array, which the encoder and decoder
 * turn into element names through the schema. serialize finds the position by identity, and
 * deserialize checks the decoded position against the array's bounds. createEnumDescriptor builds
 * that schema, naming element i after constant i.
 */
package unnamed;

/**
 * Serializer of an enum class: a constant is written as its element name in the schema and read
 * back by that name.
 */
public final class EnumCodec implements KSerializer {
    public final Enum[] values;
    public final ElementSchema schema;

    public EnumCodec(Enum[] values, ElementSchema schema) {
        AppHelper.checkNotNullParameter(values, "values");
        AppHelper.checkNotNullParameter(schema, "descriptor");
        this.values = values;
        this.schema = schema;
    }

    @Override
    public final Reader2 getDescriptor() {
        return this.schema;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Enum constant = (Enum) value;
        int index = -1;
        // Position i of values must match element i of the schema, since that index is what the
        // encoder writes.
        for (int i = 0; i < this.values.length; i++) {
            if (this.values[i] == constant) {
                index = i;
                break;
            }
        }
        // Reached for null or for a constant of another enum type.
        if (index == -1) {
            throw new InvalidArgumentException(constant + " is not a valid enum " + this.schema.getSummary()
                    + ", must be one of " + java.util.Arrays.toString(this.values));
        }
        encoder.encodeEnum(this.schema, index);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index = decoder.decodeEnum(this.schema);
        // With 3 values, decoded index 3 or -1 is rejected rather than read past the array.
        if (index < 0 || index >= this.values.length) {
            throw new InvalidArgumentException(index + " is not among valid " + this.schema.getSummary()
                    + " enum values, values size is " + this.values.length);
        }
        return this.values[index];
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.internal.EnumSerializer<" + this.schema.getSummary() + ">";
    }

    /**
     * Serializer of an enum whose constants carry serial names: names[i] (or the constant's own
     * name where it is null) and annotations[i] belong to values[i].
     */
    public static KSerializer createEnumDescriptor(String serialName, Enum[] values, String[] names, java.lang.annotation.Annotation[][] annotations) {
        EnumSchema schema = new EnumSchema(values.length, serialName);
        for (int i = 0; i < values.length; i++) {
            // names and annotations may be shorter than values: with constants A, B, C and names
            // ["x"], the elements are x, B, C.
            String name = i < names.length ? names[i] : null;
            schema.addElement(name != null ? name : values[i].name(), false);
            java.lang.annotation.Annotation[] entry = i < annotations.length ? annotations[i] : null;
            if (entry != null) {
                schema.elementAnnotations[i] = java.util.Arrays.asList(entry);
            }
        }
        return new EnumCodec(values, schema);
    }
}
