/*
 * Converts a PidDef to and from the elements of a serialization format, using a 17-element
 * descriptor built once in the static initializer. serialize opens a structure, writes each
 * element under its index and closes it. deserialize takes elements in whatever order the input
 * gives them, keeps each in a local, sets its bit in a presence mask, then passes all values and
 * the mask to PidDef's constructor. serialize, deserialize and childSerializers all take the
 * status and known-list serializers from PidDef.childSerializers, so the three agree on those two
 * elements.
 */
package unnamed;

import java.util.List;

/**
 * JSON form of PidDef (custom PID lists and vehicle profiles). Element indices 0–16 follow the
 * PidDef fields, and bit i of the presence mask is element i, as PidDef's deserializing
 * constructor expects; id, name and formula are required.
 */
public final class PidDefSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the schema is built with
     * it.
     */
    public static final PidDefSerializer INSTANCE = new PidDefSerializer();
    private static final Reader2 descriptor;

    static {
        // Elements are added without an explicit index, so the order of these calls must match the
        // indices used in serialize and deserialize; the boolean marks an element as optional.
        ElementSchema schema = new ElementSchema("com.minenia.pids.PidDef", INSTANCE, 17);
        schema.addElement("id", false);
        schema.addElement("name", false);
        schema.addElement("shortName", true);
        schema.addElement("header", true);
        schema.addElement("request", true);
        schema.addElement("formula", false);
        schema.addElement("unit", true);
        schema.addElement("min", true);
        schema.addElement("max", true);
        schema.addElement("decimals", true);
        schema.addElement("intervalMs", true);
        schema.addElement("category", true);
        schema.addElement("status", true);
        schema.addElement("note", true);
        schema.addElement("source", true);
        schema.addElement("holdUnknown", true);
        schema.addElement("known", true);
        descriptor = schema;
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AppHelper.checkNotNullParameter(obj, "value");
        PidDef self = (PidDef) obj;
        Reader2 desc = descriptor;
        Encoder output = encoder.beginStructure(desc);
        KSerializer[] serializers = PidDef.childSerializers;
        // Optional elements are written only when they differ from their default (shortName's
        // default is name) or when the format asks for defaults.
        output.encodeStringElement(desc, 0, self.id);
        output.encodeStringElement(desc, 1, self.name);
        // shortName's default is name, so a PID whose name and short name are both "RPM" omits
        // element 2 and relies on the reader taking name back.
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.shortName, self.name)) {
            output.encodeStringElement(desc, 2, self.shortName);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.header, "")) {
            output.encodeStringElement(desc, 3, self.header);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.request, "")) {
            output.encodeStringElement(desc, 4, self.request);
        }
        output.encodeStringElement(desc, 5, self.formula);
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.unit, "")) {
            output.encodeStringElement(desc, 6, self.unit);
        }
        // Double.compare, unlike ==, treats -0.0 as different from 0.0, so a min of -0.0 is
        // written, and so is a NaN min.
        if (output.shouldEncodeElementDefault(desc) || Double.compare(self.min, 0.0) != 0) {
            output.encodeDoubleElement(desc, 7, self.min);
        }
        // The default range is 0 to 100, so a gauge with exactly that range writes neither min nor
        // max.
        if (output.shouldEncodeElementDefault(desc) || Double.compare(self.max, 100.0) != 0) {
            output.encodeDoubleElement(desc, 8, self.max);
        }
        if (output.shouldEncodeElementDefault(desc) || self.decimals != 0) {
            output.encodeIntElement(9, self.decimals, desc);
        }
        if (output.shouldEncodeElementDefault(desc) || self.intervalMs != 0L) {
            output.encodeLongElement(desc, 10, self.intervalMs);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.category, "")) {
            output.encodeStringElement(desc, 11, self.category);
        }
        if (output.shouldEncodeElementDefault(desc) || self.status != PidStatus.UNVERIFIED) {
            // status and known go through the serializers PidDef lists at 12 and 16, the same ones
            // deserialize reads them back with.
            output.encodeSerializableElement(desc, 12, serializers[12], self.status);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.note, "")) {
            output.encodeStringElement(desc, 13, self.note);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.source, "")) {
            output.encodeStringElement(desc, 14, self.source);
        }
        if (output.shouldEncodeElementDefault(desc) || self.holdUnknown != false) {
            output.encodeBooleanElement(desc, 15, self.holdUnknown);
        }
        if (output.shouldEncodeElementDefault(desc) || !AppHelper.areEqual(self.known, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(desc, 16, serializers[16], self.known);
        }
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 desc = descriptor;
        Decoder input = decoder.beginStructure(desc);
        KSerializer[] serializers = PidDef.childSerializers;
        String id = null, name = null, shortName = null, header = null, request = null, formula = null, unit = null;
        String category = null, note = null, source = null;
        // These starting values reach the constructor for absent elements, with their mask bit
        // clear. For max this is 0.0, not the 100.0 the encoder treats as default, so only the
        // mask separates a missing max from a present one.
        double min = 0.0, max = 0.0;
        int decimals = 0;
        long intervalMs = 0L;
        PidStatus status = null;
        boolean holdUnknown = false;
        List known = null;
        // Bit 1 << index is set for each element read. Input holding only id, name, formula and
        // max gives 1 | 2 | 32 | 256 = 291.
        int mask = 0;
        while (true) {
            // -1 means no elements remain. A key that appears twice overwrites the earlier value,
            // and its bit is simply set again.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    id = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    shortName = input.decodeStringElement(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    header = input.decodeStringElement(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    request = input.decodeStringElement(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    formula = input.decodeStringElement(desc, 5);
                    mask |= 32;
                    break;
                case 6:
                    unit = input.decodeStringElement(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    min = input.decodeDoubleElement(desc, 7);
                    mask |= 128;
                    break;
                case 8:
                    max = input.decodeDoubleElement(desc, 8);
                    mask |= 256;
                    break;
                case 9:
                    decimals = input.decodeIntElement(desc, 9);
                    mask |= 512;
                    break;
                case 10:
                    intervalMs = input.decodeLongElement(desc, 10);
                    mask |= 1024;
                    break;
                case 11:
                    category = input.decodeStringElement(desc, 11);
                    mask |= 2048;
                    break;
                case 12:
                    // The status decoded so far is passed as the previous value, which the decoder
                    // may use if the element repeats.
                    status = (PidStatus) input.decodeSerializableElement(desc, 12, serializers[12], status);
                    mask |= 4096;
                    break;
                case 13:
                    note = input.decodeStringElement(desc, 13);
                    mask |= 8192;
                    break;
                case 14:
                    source = input.decodeStringElement(desc, 14);
                    mask |= 16384;
                    break;
                case 15:
                    holdUnknown = input.decodeBooleanElement(desc, 15);
                    mask |= 32768;
                    break;
                case 16:
                    known = (List) input.decodeSerializableElement(desc, 16, serializers[16], known);
                    mask |= 65536;
                    break;
                default:
                    // An index outside 0–16 is an element this descriptor lacks, so decoding fails
                    // instead of skipping it.
                    throw new InvalidFieldIndexException(index);
            }
        }
        input.endStructure(desc);
        // Every local is passed even when the input lacked it; the mask tells the constructor
        // which values were actually read.
        return new PidDef(mask, id, name, shortName, header, request, formula, unit, min, max, decimals, intervalMs,
                category, status, note, source, holdUnknown, known);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = PidDef.childSerializers;
        StringSerializer text = StringSerializer.INSTANCE;
        DoubleSerializer number = DoubleSerializer.INSTANCE;
        // One serializer per index, 0 through 16, in element order. Entries 12 and 16 are the same
        // objects that serialize and deserialize use.
        return new KSerializer[]{text, text, text, text, text, text, text, number, number, IntSerializer.INSTANCE,
                LongAdapter.INSTANCE, text, serializers[12], text, text, BooleanSerializer.INSTANCE, serializers[16]};
    }
}
