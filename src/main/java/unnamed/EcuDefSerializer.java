/*
 * Writes and reads EcuDef objects as a three-element structure of header, name and an optional
 * nullable responseId. serialize writes header and name every time. It writes responseId only when
 * it is non-null or the format asks for defaults. deserialize accepts the elements in any order,
 * records each one in a bit mask, and gives the mask to the EcuDef constructor.
 */
package unnamed;

public final class EcuDefSerializer implements GeneratedSerializer {
    public static final EcuDefSerializer INSTANCE;
    private static final Reader2 descriptor;

    static {
        EcuDefSerializer ecuDefSerializer = new EcuDefSerializer();
        INSTANCE = ecuDefSerializer;
        ElementSchema elementSchema = new ElementSchema("com.minenia.pids.EcuDef", ecuDefSerializer, 3);
        elementSchema.addElement("header", false);
        elementSchema.addElement("name", false);
        // responseId is the only optional element. The null check in serialize shows its default
        // is null.
        elementSchema.addElement("responseId", true);
        descriptor = elementSchema;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The third serializer is built from the plain String serializer by
        // AppHelper.unwrapOrWrap, matching the nullable encode and decode calls used for element
        // 2.
        return new KSerializer[]{stringSerializer, stringSerializer, AppHelper.unwrapOrWrap(stringSerializer)};
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        EcuDef ecuDef = (EcuDef) value;
        AppHelper.checkNotNullParameter(ecuDef, "value");
        Reader2 descriptor = EcuDefSerializer.descriptor;
        Encoder composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, ecuDef.header);
        composite.encodeStringElement(descriptor, 1, ecuDef.name);
        boolean encodeResponseId = composite.shouldEncodeElementDefault(descriptor);
        String responseId = ecuDef.responseId;
        // A null responseId is left out unless defaults are requested, in which case an explicit
        // null is written.
        if (encodeResponseId || responseId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, responseId);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 descriptor = EcuDefSerializer.descriptor;
        Decoder composite = decoder.beginStructure(descriptor);
        String header = null;
        String name = null;
        String responseId = null;
        boolean reading = true;
        int mask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // The nested checks work like a switch on the index: -1 ends the loop, 0, 1 and 2 set
            // bits 1, 2 and 4, and anything else throws.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new InvalidFieldIndexException(index);
                        }
                        responseId = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, responseId);
                        mask |= 4;
                    } else {
                        name = composite.decodeStringElement(descriptor, 1);
                        mask |= 2;
                    }
                } else {
                    header = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.endStructure(descriptor);
        return new EcuDef(mask, header, name, responseId);
    }
}
