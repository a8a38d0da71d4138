/*
 * Writes and reads a Zone as a three-element structure: two doubles and a string, described by one
 * descriptor built when the class loads. serialize writes elements 0, 1 and 2 in order between
 * beginStructure and endStructure. deserialize accepts elements in whatever order the decoder
 * reports them and passes a presence bitmask to Zone's constructor.
 */
package unnamed;

public final class ZoneSerializer implements GeneratedSerializer {

    public static final ZoneSerializer INSTANCE;

    private static final Reader2 descriptor;

    static {
        ZoneSerializer zoneSerializer = new ZoneSerializer();
        INSTANCE = zoneSerializer;
        // Element indices follow the addElement order: from is 0, to is 1 and color is 2.
        // childSerializers, serialize and deserialize all depend on that order.
        ElementSchema elementSchema = new ElementSchema("com.minenia.dash.Zone", zoneSerializer, 3);
        elementSchema.addElement("from", false);
        elementSchema.addElement("to", false);
        elementSchema.addElement("color", false);
        descriptor = elementSchema;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order matches the descriptor: one double for each of elements 0 and 1, then a string for
        // element 2.
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        return new KSerializer[]{doubleSerializer, doubleSerializer, StringSerializer.INSTANCE};
    }

    @Override
    public Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Zone zone = (Zone) value;
        AppHelper.checkNotNullParameter(zone, "value");
        Reader2 descriptor = ZoneSerializer.descriptor;
        Encoder composite = encoder.beginStructure(descriptor);
        composite.encodeDoubleElement(descriptor, 0, zone.from);
        composite.encodeDoubleElement(descriptor, 1, zone.to);
        composite.encodeStringElement(descriptor, 2, zone.color);
        composite.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Reader2 descriptor = ZoneSerializer.descriptor;
        Decoder composite = decoder.beginStructure(descriptor);
        // Elements that never arrive stay 0.0 or null; the seen bits (1, 2, 4) tell the Zone
        // constructor which ones were actually read.
        double from = 0.0d;
        String color = null;
        boolean reading = true;
        int seen = 0;
        double to = 0.0d;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 ends the structure; an index outside 0 to 2 throws InvalidFieldIndexException.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index == 1) {
                    to = composite.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new InvalidFieldIndexException(index);
                    }
                    color = composite.decodeStringElement(descriptor, 2);
                    seen |= 4;
                }
            } else {
                from = composite.decodeDoubleElement(descriptor, 0);
                seen |= 1;
            }
        }
        composite.endStructure(descriptor);
        return new Zone(seen, from, to, color);
    }
}
