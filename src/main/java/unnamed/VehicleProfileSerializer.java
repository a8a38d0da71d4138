/*
 * Reads and writes a profile record of 14 indexed elements through the Encoder and Decoder
 * structure API. serialize writes id and name every time. Every other element is written only when
 * the output asks for defaults or when its value differs from the default the condition tests,
 * which keeps output small. deserialize reads elements in whatever order the input gives them,
 * records each one it sees as a bit in a mask, and passes that mask to the constructor together
 * with the values. childSerializers lists the serializer for each element index, in index order.
 */
package unnamed;

import java.util.List;

public final class VehicleProfileSerializer implements GeneratedSerializer {
    public static final VehicleProfileSerializer INSTANCE = new VehicleProfileSerializer();
    /**
     * Built once in the static block and shared by serialize, deserialize and getDescriptor.
     */
    private static final Reader2 descriptor;

    static {
        // The element order here fixes the indices 0–13 used everywhere below. The boolean is
        // false only for id and name, the two elements that serialize writes unconditionally.
        ElementSchema schema = new ElementSchema("com.minenia.pids.VehicleProfile", INSTANCE, 14);
        schema.addElement("schemaVersion", true);
        schema.addElement("id", false);
        schema.addElement("name", false);
        schema.addElement("description", true);
        schema.addElement("protocol", true);
        schema.addElement("obdHeader", true);
        schema.addElement("ecus", true);
        schema.addElement("sae", true);
        schema.addElement("derived", true);
        schema.addElement("pids", true);
        schema.addElement("tankLiters", true);
        schema.addElement("turbo", true);
        schema.addElement("author", true);
        schema.addElement("license", true);
        descriptor = schema;
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AppHelper.checkNotNullParameter(obj, "value");
        ReleaseInfo self = (ReleaseInfo) obj;
        Reader2 serialDesc = descriptor;
        Encoder output = encoder.beginStructure(serialDesc);
        ReleaseInfoParser companion = ReleaseInfo.Companion;
        // Each guarded element follows the same pattern: it is written when the output wants
        // defaults, or when the value differs from the literal in the test. schemaVersion is
        // skipped when it equals 1.
        if (output.shouldEncodeElementDefault(serialDesc) || self.schemaVersion != 1) {
            output.encodeIntElement(0, self.schemaVersion, serialDesc);
        }
        output.encodeStringElement(serialDesc, 1, self.id);
        output.encodeStringElement(serialDesc, 2, self.name);
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.description, "")) {
            output.encodeStringElement(serialDesc, 3, self.description);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.protocol, "A6")) {
            output.encodeStringElement(serialDesc, 4, self.protocol);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.obdHeader, "7DF")) {
            output.encodeStringElement(serialDesc, 5, self.obdHeader);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.ecus, EmptyList.INSTANCE)) {
            KSerializer[] serializers = ReleaseInfo.childSerializers;
            output.encodeSerializableElement(serialDesc, 6, serializers[6], self.ecus);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.sae, EmptyList.INSTANCE)) {
            KSerializer[] serializers2 = ReleaseInfo.childSerializers;
            output.encodeSerializableElement(serialDesc, 7, serializers2[7], self.sae);
        }
        // This one is inverted: derived is written only when it is false, so a true value is
        // omitted.
        if (output.shouldEncodeElementDefault(serialDesc) || !self.derived) {
            output.encodeBooleanElement(serialDesc, 8, self.derived);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.pids, EmptyList.INSTANCE)) {
            KSerializer[] serializers3 = ReleaseInfo.childSerializers;
            output.encodeSerializableElement(serialDesc, 9, serializers3[9], self.pids);
        }
        // tankLiters and turbo count as default when null, and they use nullable element encoding.
        if (output.shouldEncodeElementDefault(serialDesc) || self.tankLiters != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, DoubleSerializer.INSTANCE, self.tankLiters);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || self.turbo != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, BooleanSerializer.INSTANCE, self.turbo);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.author, "")) {
            output.encodeStringElement(serialDesc, 12, self.author);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || !AppHelper.areEqual(self.license, "")) {
            output.encodeStringElement(serialDesc, 13, self.license);
        }
        // endStructure must follow the last element so that the output closes this structure.
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 serialDesc = descriptor;
        Decoder input = decoder.beginStructure(serialDesc);
        KSerializer[] serializers = ReleaseInfo.childSerializers;
        // An element that never appears in the input keeps these starting values: 0, false or
        // null.
        int schemaVersion = 0;
        Boolean turbo = null;
        Double tankLiters = null;
        List pids = null;
        String id = null;
        String name = null;
        String description = null;
        String protocol = null;
        String obdHeader = null;
        String license = null;
        String author = null;
        List ecus = null;
        List sae = null;
        boolean derived = false;
        // Bit n is set when element n is read. For example, an input holding id, name and pids
        // gives 2 | 4 | 512 = 518.
        int mask = 0;
        int reading = 1;
        while (reading != 0) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                // -1 marks the end of the structure and stops the loop.
                case -1:
                    reading = 0;
                    break;
                case 0:
                    schemaVersion = input.decodeIntElement(serialDesc, 0);
                    mask |= 1;
                    break;
                case 1:
                    id = input.decodeStringElement(serialDesc, 1);
                    mask |= 2;
                    break;
                case 2:
                    name = input.decodeStringElement(serialDesc, 2);
                    mask |= 4;
                    break;
                case 3:
                    description = input.decodeStringElement(serialDesc, 3);
                    mask |= 8;
                    break;
                case 4:
                    protocol = input.decodeStringElement(serialDesc, 4);
                    mask |= 16;
                    break;
                case 5:
                    obdHeader = input.decodeStringElement(serialDesc, 5);
                    mask |= 32;
                    break;
                case 6:
                    // The previously decoded list is passed back in, so a repeated element is
                    // decoded with the earlier value available.
                    ecus = (List) input.decodeSerializableElement(serialDesc, 6, serializers[6], ecus);
                    mask |= 64;
                    break;
                case 7:
                    sae = (List) input.decodeSerializableElement(serialDesc, 7, serializers[7], sae);
                    mask |= 128;
                    break;
                case 8:
                    derived = input.decodeBooleanElement(serialDesc, 8);
                    mask |= 256;
                    break;
                case 9:
                    pids = (List) input.decodeSerializableElement(serialDesc, 9, serializers[9], pids);
                    mask |= 512;
                    break;
                case 10:
                    tankLiters = (Double) input.decodeNullableSerializableElement(serialDesc, 10, DoubleSerializer.INSTANCE, tankLiters);
                    mask |= 1024;
                    break;
                case 11:
                    turbo = (Boolean) input.decodeNullableSerializableElement(serialDesc, 11, BooleanSerializer.INSTANCE, turbo);
                    mask |= 2048;
                    break;
                case 12:
                    author = input.decodeStringElement(serialDesc, 12);
                    mask |= 4096;
                    break;
                case 13:
                    license = input.decodeStringElement(serialDesc, 13);
                    mask |= 8192;
                    break;
                // An index outside 0–13 throws InvalidFieldIndexException and aborts the read.
                default:
                    throw new InvalidFieldIndexException(index);
            }
        }
        input.endStructure(serialDesc);
        // The mask goes to the constructor first, ahead of the values, so it can tell which
        // elements were actually present.
        return new ReleaseInfo(mask, schemaVersion, id, name, description, protocol, obdHeader, ecus, sae, derived, pids, tankLiters, turbo, author, license);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = ReleaseInfo.childSerializers;
        KSerializer ecusSerializer = serializers[6];
        KSerializer saeSerializer = serializers[7];
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        KSerializer pidsSerializer = serializers[9];
        KSerializer nullableSerializer = AppHelper.unwrapOrWrap(DoubleSerializer.INSTANCE);
        KSerializer nullableSerializer2 = AppHelper.unwrapOrWrap(booleanSerializer);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, ecusSerializer, saeSerializer, booleanSerializer, pidsSerializer, nullableSerializer, nullableSerializer2, stringSerializer, stringSerializer};
    }
}
