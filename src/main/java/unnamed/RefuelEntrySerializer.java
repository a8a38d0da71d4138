package unnamed;

/** Serializador de {@link RefuelEntry}; `km` em diante são opcionais. */
public final class RefuelEntrySerializer implements StructSerializer {
    public static final RefuelEntrySerializer INSTANCE = new RefuelEntrySerializer();
    private static final TypeDescriptor descriptor;

    static {
        // The element order fixes the indices used in childSerializers, serialize and deserialize,
        // so keep all four in step. The true flag marks optional elements.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.minenia.dash.RefuelEntry", INSTANCE, 9);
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
    public final ValueSerializer[] childSerializers() {
        DoubleCodec doubleCodec = DoubleCodec.INSTANCE;
        ValueSerializer km = AppHelper.nullable(IntCodec.INSTANCE);
        ValueSerializer kmPerL = AppHelper.nullable(doubleCodec);
        ValueSerializer paid = AppHelper.nullable(doubleCodec);
        StringCodec stringCodec = StringCodec.INSTANCE;
        ValueSerializer station = AppHelper.nullable(stringCodec);
        ValueSerializer fuel = AppHelper.nullable(stringCodec);
        ValueSerializer[] serializers = new ValueSerializer[9];
        // id (0) and time (1) are both longs.
        serializers[1] = serializers[0] = LongCodec.INSTANCE;
        serializers[2] = doubleCodec;
        serializers[3] = BooleanCodec.INSTANCE;
        serializers[4] = km;
        serializers[5] = kmPerL;
        serializers[6] = paid;
        serializers[7] = station;
        serializers[8] = fuel;
        return serializers;
    }

    @Override
    public final void serialize(StructEncoder encoder, Object value) {
        RefuelEntry self = (RefuelEntry) value;
        TypeDescriptor descriptor = RefuelEntrySerializer.descriptor;
        StructEncoder output = encoder.beginStructure(descriptor);
        output.encodeLongElement(descriptor, 0, self.id);
        output.encodeLongElement(descriptor, 1, self.time);
        output.encodeDoubleElement(descriptor, 2, self.liters);
        output.encodeBooleanElement(descriptor, 3, self.full);
        // Optional fields are written only when non-null, unless the encoder asks for defaults. An
        // omitted field decodes back to null.
        if (output.shouldEncodeDefaults(descriptor) || self.km != null) { output.encodeNullableElement(descriptor, 4, IntCodec.INSTANCE, self.km); }
        if (output.shouldEncodeDefaults(descriptor) || self.kmPerL != null) { output.encodeNullableElement(descriptor, 5, DoubleCodec.INSTANCE, self.kmPerL); }
        if (output.shouldEncodeDefaults(descriptor) || self.paid != null) { output.encodeNullableElement(descriptor, 6, DoubleCodec.INSTANCE, self.paid); }
        if (output.shouldEncodeDefaults(descriptor) || self.station != null) { output.encodeNullableElement(descriptor, 7, StringCodec.INSTANCE, self.station); }
        if (output.shouldEncodeDefaults(descriptor) || self.fuel != null) { output.encodeNullableElement(descriptor, 8, StringCodec.INSTANCE, self.fuel); }
        output.endStructure(descriptor);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(StructDecoder decoder) {
        TypeDescriptor descriptor = RefuelEntrySerializer.descriptor;
        StructDecoder input = decoder.beginStructure(descriptor);
        String station = null;
        // Fields absent from the input keep these values: 0, false or null.
        long id = 0L;
        long time = 0L;
        double liters = 0.0;
        boolean reading = true;
        // Bit n is set when element n is read, e.g. id, time, liters and full only give 0xF. The
        // mask is passed to RefuelEntry together with the values.
        int seen = 0;
        boolean full = false;
        String fuel = null;
        Integer km = null;
        Double kmPerL = null;
        Double paid = null;
        while (reading) {
            // -1 ends the structure, and any index past 8 throws. A repeated element overwrites
            // the earlier value, which the nullable decoders also receive as the previous value.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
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
                    km = (Integer) input.decodeNullableElement(descriptor, 4, IntCodec.INSTANCE, km);
                    seen |= 0x10;
                    continue;
                case 5:
                    kmPerL = (Double) input.decodeNullableElement(descriptor, 5, DoubleCodec.INSTANCE, kmPerL);
                    seen |= 0x20;
                    continue;
                case 6:
                    paid = (Double) input.decodeNullableElement(descriptor, 6, DoubleCodec.INSTANCE, paid);
                    seen |= 0x40;
                    continue;
                case 7:
                    station = (String) input.decodeNullableElement(descriptor, 7, StringCodec.INSTANCE, station);
                    seen |= 0x80;
                    continue;
                case 8:
                    fuel = (String) input.decodeNullableElement(descriptor, 8, StringCodec.INSTANCE, fuel);
                    seen |= 0x100;
                    continue;
                default:
                    throw new UnknownElementException(index);
            }
        }
        input.endStructure(descriptor);
        return new RefuelEntry(seen, id, time, liters, full, km, kmPerL, paid, station, fuel);
    }
}
