/*
 * Converts refuel records to and from a structured encoding with nine named elements. id, time,
 * liters and full are required, and km through fuel are optional. The static descriptor fixes each
 * element's index, and childSerializers, serialize and deserialize must use the same index per
 * field, so all four places change together. serialize writes an optional element only when it is
 * non-null or when the encoder asks for defaults. deserialize accepts elements in whatever order
 * the decoder reports them, records which ones arrived in a bit mask, and passes that mask with
 * the values to the ReadingItem constructor.
 */
package unnamed;

/** Serializador de {@link RefuelEntry}; `km` em diante são opcionais. */
public final class RefuelEntrySerializer implements GeneratedSerializer {
    public static final RefuelEntrySerializer INSTANCE = new RefuelEntrySerializer();
    private static final Reader2 descriptor;

    static {
        // The count 9 must equal the number of addElement calls; the true flag marks km and the
        // four elements after it as optional.
        ElementSchema classDescriptor = new ElementSchema("com.minenia.dash.RefuelEntry", INSTANCE, 9);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("time", false);
        classDescriptor.addElement("liters", false);
        classDescriptor.addElement("full", false);
        classDescriptor.addElement("km", true);
        classDescriptor.addElement("kmPerL", true);
        classDescriptor.addElement("paid", true);
        classDescriptor.addElement("station", true);
        classDescriptor.addElement("fuel", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        DoubleSerializer doubleCodec = DoubleSerializer.INSTANCE;
        // Optional elements get nullable serializers so that null can be written and read back.
        KSerializer km = AppHelper.nullable(IntSerializer.INSTANCE);
        KSerializer kmPerL = AppHelper.nullable(doubleCodec);
        KSerializer paid = AppHelper.nullable(doubleCodec);
        StringSerializer stringCodec = StringSerializer.INSTANCE;
        KSerializer station = AppHelper.nullable(stringCodec);
        KSerializer fuel = AppHelper.nullable(stringCodec);
        KSerializer[] serializers = new KSerializer[9];
        // The array is indexed like the descriptor: id (0) and time (1) share the long serializer.
        serializers[1] = serializers[0] = LongAdapter.INSTANCE;
        serializers[2] = doubleCodec;
        serializers[3] = BooleanSerializer.INSTANCE;
        serializers[4] = km;
        serializers[5] = kmPerL;
        serializers[6] = paid;
        serializers[7] = station;
        serializers[8] = fuel;
        return serializers;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ReadingItem self = (ReadingItem) value;
        Reader2 descriptor = RefuelEntrySerializer.descriptor;
        Encoder output = encoder.beginStructure(descriptor);
        // Required elements are always written, in index order.
        output.encodeLongElement(descriptor, 0, self.id);
        output.encodeLongElement(descriptor, 1, self.timestamp);
        output.encodeDoubleElement(descriptor, 2, self.liters);
        output.encodeBooleanElement(descriptor, 3, self.full);
        // With defaults off, a null km is left out of the output entirely, and the same rule
        // applies to the four optional elements below.
        if (output.shouldEncodeDefaults(descriptor) || self.odometer != null) { output.encodeNullableElement(descriptor, 4, IntSerializer.INSTANCE, self.odometer); }
        if (output.shouldEncodeDefaults(descriptor) || self.average != null) { output.encodeNullableElement(descriptor, 5, DoubleSerializer.INSTANCE, self.average); }
        if (output.shouldEncodeDefaults(descriptor) || self.cost != null) { output.encodeNullableElement(descriptor, 6, DoubleSerializer.INSTANCE, self.cost); }
        if (output.shouldEncodeDefaults(descriptor) || self.station != null) { output.encodeNullableElement(descriptor, 7, StringSerializer.INSTANCE, self.station); }
        if (output.shouldEncodeDefaults(descriptor) || self.fuel != null) { output.encodeNullableElement(descriptor, 8, StringSerializer.INSTANCE, self.fuel); }
        output.endStructure(descriptor);
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 descriptor = RefuelEntrySerializer.descriptor;
        Decoder input = decoder.beginStructure(descriptor);
        // Missing elements keep these starting values: 0 for numbers, false for full and null for
        // the optional fields.
        String station = null;
        long id = 0L;
        long time = 0L;
        double liters = 0.0;
        boolean reading = true;
        // Bit i is set when element i is read; id, time, liters, full and fuel give 1|2|4|8|0x100
        // = 0x10F.
        int seen = 0;
        boolean full = false;
        String fuel = null;
        Integer km = null;
        Double kmPerL = null;
        Double paid = null;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                // -1 means the decoder has no more elements, which ends the loop.
                case -1:
                    reading = false;
                    continue;
                case 0:
                    id = input.decodeLongElement(descriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    time = input.decodeLongElement(descriptor, 1);
                    seen |= 2;
                    continue;
                case 2:
                    liters = input.decodeDoubleElement(descriptor, 2);
                    seen |= 4;
                    continue;
                case 3:
                    full = input.decodeBooleanElement(descriptor, 3);
                    seen |= 8;
                    continue;
                case 4:
                    // The value held so far is passed in as the previous value for this element.
                    km = (Integer) input.decodeNullableElement(descriptor, 4, IntSerializer.INSTANCE, km);
                    seen |= 0x10;
                    continue;
                case 5:
                    kmPerL = (Double) input.decodeNullableElement(descriptor, 5, DoubleSerializer.INSTANCE, kmPerL);
                    seen |= 0x20;
                    continue;
                case 6:
                    paid = (Double) input.decodeNullableElement(descriptor, 6, DoubleSerializer.INSTANCE, paid);
                    seen |= 0x40;
                    continue;
                case 7:
                    station = (String) input.decodeNullableElement(descriptor, 7, StringSerializer.INSTANCE, station);
                    seen |= 0x80;
                    continue;
                case 8:
                    fuel = (String) input.decodeNullableElement(descriptor, 8, StringSerializer.INSTANCE, fuel);
                    seen |= 0x100;
                    continue;
                default:
                    // Any index outside 0 to 8 does not belong to this descriptor and aborts
                    // decoding.
                    throw new InvalidFieldIndexException(index);
            }
        }
        input.endStructure(descriptor);
        // The mask comes first, followed by the values in descriptor order.
        return new ReadingItem(seen, id, time, liters, full, km, kmPerL, paid, station, fuel);
    }
}
