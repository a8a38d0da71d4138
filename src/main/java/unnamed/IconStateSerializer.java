/*
 * Converts IconState to and from a structured format through one five-element schema, built once
 * and used as the descriptor both ways. serialize always writes pid but skips absent optional
 * strings; deserialize takes elements in any order until the decoder reports the end, then builds
 * the IconState from the filled slots and the mask of seen indices.
 */
package unnamed;

/**
 * Generated serializer of {@link IconState}, one entry of a widget's states. Only pid is
 * required; indices 0 pid, 1 value, 2 icon, 3 color, 4 text.
 */
public final class IconStateSerializer implements GeneratedSerializer {
    public static final IconStateSerializer INSTANCE = new IconStateSerializer();
    private static final Reader2 descriptor;

    static {
        // The count 5 must match the five addElement calls below; the boolean flag marks an
        // element as optional.
        ElementSchema schema = new ElementSchema("com.minenia.dash.IconState", INSTANCE, 5);
        schema.addElement("pid", false);
        schema.addElement("value", true);
        schema.addElement("icon", true);
        schema.addElement("color", true);
        schema.addElement("text", true);
        descriptor = schema;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable wrapper serves all four optional slots, and the array follows element order
        // 0 to 4.
        KSerializer nullable = AppHelper.getNullable(stringSerializer);
        return new KSerializer[]{stringSerializer, nullable, nullable, nullable, nullable};
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    /** Null optional elements are left out unless the format asks for defaults. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        IconState state = (IconState) value;
        AppHelper.checkNotNullParameter(state, "value");
        Reader2 desc = descriptor;
        Encoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, state.pid);
        // Element index is i + 1, so value goes out as element 1 and text as element 4.
        String[] optional = {state.value, state.icon, state.color, state.text};
        for (int i = 0; i < optional.length; i++) {
            if (output.shouldEncodeElementDefault(desc) || optional[i] != null) {
                output.encodeNullableSerializableElement(desc, i + 1, StringSerializer.INSTANCE, optional[i]);
            }
        }
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 desc = descriptor;
        Decoder input = decoder.beginStructure(desc);
        String pid = null;
        String[] optional = new String[4];
        // Bit i is set when element i was read.
        int seen = 0;
        while (true) {
            // -1 marks the end of the structure.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            if (index == 0) {
                pid = input.decodeStringElement(desc, 0);
            } else if (index >= 1 && index <= 4) {
                optional[index - 1] = (String) input.decodeNullableSerializableElement(desc, index, StringSerializer.INSTANCE, optional[index - 1]);
            } else {
                // An index outside 0 to 4 means the input does not fit this schema.
                throw new InvalidFieldIndexException(index);
            }
            seen |= 1 << index;
        }
        input.endStructure(desc);
        // With only pid and color present, seen is 1 + 8 = 9.
        return new IconState(seen, pid, optional[0], optional[1], optional[2], optional[3]);
    }
}
