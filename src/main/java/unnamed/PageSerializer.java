/*
 * Writes and reads a dashboard page as a three-element structure: a name string, an optional icon
 * string and a list of widgets. serialize skips elements that hold their default value.
 * deserialize takes elements in whatever order the decoder reports them and records in a bit mask
 * which ones it saw. It then passes that mask with the raw values to the Section constructor.
 */
package unnamed;

import java.util.List;

/**
 * Generated serializer of {@link Section}, a dashboard page. Element indices 0 name, 1 icon and
 * 2 widgets must stay the same in the schema, serialize and deserialize.
 */
public final class PageSerializer implements GeneratedSerializer {
    public static final PageSerializer INSTANCE = new PageSerializer();
    private static final Reader2 descriptor;
    /** widgets holds WidgetSpec values. */
    private static final KSerializer widgetsSerializer = new CollectionSerializer(WidgetSpecSerializer.INSTANCE, 0);

    static {
        // The order of the addElement calls fixes the indices: name 0, icon 1, widgets 2.
        ElementSchema schema = new ElementSchema("com.minenia.dash.Page", INSTANCE, 3);
        schema.addElement("name", true);
        schema.addElement("icon", true);
        schema.addElement("widgets", true);
        descriptor = schema;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Same order as the element indices; icon's serializer accepts null.
        return new KSerializer[]{stringSerializer, AppHelper.getNullable(stringSerializer), widgetsSerializer};
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    /** Elements equal to their defaults are left out unless the format asks for defaults. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Section section = (Section) value;
        AppHelper.checkNotNullParameter(section, "value");
        Reader2 desc = descriptor;
        Encoder output = encoder.beginStructure(desc);
        // The empty string counts as name's default, so an empty name is left out unless defaults
        // are requested.
        if (output.shouldEncodeElementDefault(desc) || !section.name.equals("")) {
            output.encodeStringElement(desc, 0, section.name);
        }
        if (output.shouldEncodeElementDefault(desc) || section.icon != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, section.icon);
        }
        // An empty widget list is likewise left out.
        if (output.shouldEncodeElementDefault(desc) || !section.widgets.isEmpty()) {
            output.encodeSerializableElement(desc, 2, widgetsSerializer, section.widgets);
        }
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 desc = descriptor;
        Decoder input = decoder.beginStructure(desc);
        String name = null;
        String icon = null;
        List widgets = null;
        // Bit i is set when element i was read.
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(desc);
            // -1 means the decoder has no more elements for this structure.
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    name = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    // The value read so far goes in as the previous value, so a repeated element
                    // is handed to the decoder with what came before.
                    icon = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, icon);
                    seen |= 2;
                    break;
                case 2:
                    widgets = (List) input.decodeSerializableElement(desc, 2, widgetsSerializer, widgets);
                    seen |= 4;
                    break;
                default:
                    // Any index outside 0..2 is rejected rather than skipped.
                    throw new InvalidFieldIndexException(index);
            }
        }
        input.endStructure(desc);
        // Elements not read stay null. For example, input holding only a name gives seen = 1, with
        // icon and widgets null.
        return new Section(seen, name, icon, widgets);
    }
}
