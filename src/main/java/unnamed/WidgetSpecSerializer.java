/*
 * Converts a WidgetSpec to and from an Encoder or Decoder as a structure of 41 indexed elements,
 * whose names and optional flags are fixed once in the static descriptor. childSerializers,
 * serialize and deserialize all use the same index order, so moving an element means changing the
 * descriptor, the serializer array, the encode calls and the decode switch together. serialize
 * always writes the five required elements and writes the rest only when they differ from their
 * defaults or defaults are forced. deserialize accepts elements in any order, records which ones
 * arrived in two bit masks, and passes the values and masks to the WidgetSpec constructor.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class WidgetSpecSerializer implements GeneratedSerializer {

    /**
     * The class keeps no instance state, so this single instance serves every call.
     */
    public static final WidgetSpecSerializer INSTANCE = new WidgetSpecSerializer();
    /**
     * Built once in the static block below and returned by getDescriptor; every element call in
     * serialize and deserialize passes it along.
     */
    private static final Reader2 descriptor;

    static {
        // 41 is the element count, and it must match both the number of addElement calls and the
        // length of the childSerializers array. INSTANCE is already set here because Java runs
        // static initializers in textual order; moving its declaration below this block would pass
        // null.
        ElementSchema schema = new ElementSchema("com.minenia.dash.WidgetSpec", INSTANCE, 41);
        // The add order gives each element the index used by serialize and deserialize: type is 0,
        // pid is 1, and so on up to hint at 40. The flag is false only for type, x, y, w and h,
        // the five elements serialize writes unconditionally.
        schema.addElement("type", false);
        // pid is optional with an empty-string default, unlike the other optional strings, which
        // default to null.
        schema.addElement("pid", true);
        // x, y, w and h, together with type, are marked non-optional and are encoded with no
        // default check.
        schema.addElement("x", false);
        schema.addElement("y", false);
        schema.addElement("w", false);
        schema.addElement("h", false);
        schema.addElement("label", true);
        schema.addElement("unit", true);
        schema.addElement("min", true);
        schema.addElement("max", true);
        schema.addElement("decimals", true);
        // zones, states, alternates and pids are the list elements; serialize leaves each one out
        // when it equals the empty list.
        schema.addElement("zones", true);
        schema.addElement("color", true);
        // seconds is the only optional int with a non-zero default, which is 60.
        schema.addElement("seconds", true);
        schema.addElement("onText", true);
        schema.addElement("offText", true);
        schema.addElement("onColor", true);
        schema.addElement("secondaryPid", true);
        schema.addElement("secondaryIcon", true);
        schema.addElement("secondaryColor", true);
        schema.addElement("states", true);
        // showOff, vertical, autoscale, peak, trend and tank are booleans that default to false.
        schema.addElement("showOff", true);
        schema.addElement("vertical", true);
        schema.addElement("text", true);
        schema.addElement("icon", true);
        schema.addElement("valuePid", true);
        schema.addElement("autoscale", true);
        schema.addElement("alternates", true);
        // cycleMs is a nullable long; valueColors, added next, is the only map element and is
        // compared against the empty map.
        schema.addElement("cycleMs", true);
        schema.addElement("valueColors", true);
        schema.addElement("peak", true);
        schema.addElement("variant", true);
        schema.addElement("color2", true);
        schema.addElement("pids", true);
        schema.addElement("trend", true);
        schema.addElement("tank", true);
        schema.addElement("noTurboPid", true);
        schema.addElement("noTurboLabel", true);
        schema.addElement("noTurboMax", true);
        schema.addElement("unreachablePid", true);
        // hint is the last element, at index 40; deserialize records it in bit 8 of the second
        // mask.
        schema.addElement("hint", true);
        // Assigned after the last addElement call, so the descriptor holds the complete 41-element
        // schema.
        descriptor = schema;
    }

    /**
     * Returns one serializer per element in index order, with entry n serving element n, so the
     * array must stay 41 long and aligned with the descriptor.
     */
    @Override
    public final KSerializer[] childSerializers() {
        // Elements 0, 11, 20, 27, 29 and 33 (the type, the four lists and the map) take the
        // serializer at the same index in WidgetSpec.serializers; all the others are built here.
        KSerializer[] serializerList = WidgetSpec.serializers;
        KSerializer typeSerializer = serializerList[0];
        // pid (1) uses the plain string serializer and seconds (13) the plain int serializer,
        // because neither is nullable. The nullable strings, doubles, ints and the long are
        // wrapped with AppHelper.getNullable.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer labelSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer unitSerializer = AppHelper.getNullable(stringSerializer);
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        KSerializer minSerializer = AppHelper.getNullable(doubleSerializer);
        KSerializer maxSerializer = AppHelper.getNullable(doubleSerializer);
        KSerializer decimalsSerializer = AppHelper.getNullable(intSerializer);
        KSerializer zonesSerializer = serializerList[11];
        KSerializer colorSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer onTextSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer offTextSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer onColorSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer secondaryPidSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer secondaryIconSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer secondaryColorSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer statesSerializer = serializerList[20];
        KSerializer textSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer iconSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer valuePidSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer alternatesSerializer = serializerList[27];
        // cycleMs is the only element that uses LongAdapter, wrapped as nullable like the other
        // optional scalars.
        KSerializer cycleMsSerializer = AppHelper.getNullable(LongAdapter.INSTANCE);
        KSerializer valueColorsSerializer = serializerList[29];
        KSerializer variantSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer color2Serializer = AppHelper.getNullable(stringSerializer);
        KSerializer pidsSerializer = serializerList[33];
        KSerializer noTurboPidSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer noTurboLabelSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer noTurboMaxSerializer = AppHelper.getNullable(doubleSerializer);
        KSerializer unreachablePidSerializer = AppHelper.getNullable(stringSerializer);
        KSerializer hintSerializer = AppHelper.getNullable(stringSerializer);
        // This one boolean serializer fills all six boolean slots: 21, 22, 26, 30, 34 and 35.
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // intSerializer fills positions 2 to 5 and 13. Several entries share one instance, so an
        // entry's position in this array, not its identity, ties it to an element.
        return new KSerializer[]{typeSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, labelSerializer, unitSerializer, minSerializer, maxSerializer, decimalsSerializer, zonesSerializer, colorSerializer, intSerializer, onTextSerializer, offTextSerializer, onColorSerializer, secondaryPidSerializer, secondaryIconSerializer, secondaryColorSerializer, statesSerializer, booleanSerializer, booleanSerializer, textSerializer, iconSerializer, valuePidSerializer, booleanSerializer, alternatesSerializer, cycleMsSerializer, valueColorsSerializer, booleanSerializer, variantSerializer, color2Serializer, pidsSerializer, booleanSerializer, booleanSerializer, noTurboPidSerializer, noTurboLabelSerializer, noTurboMaxSerializer, unreachablePidSerializer, hintSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A non-WidgetSpec value fails this cast with ClassCastException, while a null passes the
        // cast and is then rejected by checkNotNullParameter.
        WidgetSpec obj = (WidgetSpec) value;
        AppHelper.checkNotNullParameter(obj, "value");
        Reader2 desc = descriptor;
        // All element writes go through the encoder returned by beginStructure, which endStructure
        // closes at the end.
        Encoder out = encoder.beginStructure(desc);
        KSerializer[] serializerList = WidgetSpec.serializers;
        // type, element 0, is written first and always.
        out.encodeSerializableElement(desc, 0, serializerList[0], obj.type);
        // Optional elements are written only when the output asks for defaults or the value differs from its default
        boolean force = out.shouldEncodeElementDefault(desc);
        Object fieldValue = obj.pid;
        // pid is left out when it equals "", so a spec whose pid is "" produces no element 1
        // unless defaults are forced.
        if (force || !AppHelper.areEqual(fieldValue, "")) {
            out.encodeStringElement(desc, 1, (String) fieldValue);
        }

        // These four are written with no default check; encodeIntElement takes the index before
        // the descriptor, unlike the other element calls here.
        out.encodeIntElement(2, obj.posX, desc);
        out.encodeIntElement(3, obj.posY, desc);
        out.encodeIntElement(4, obj.width, desc);
        out.encodeIntElement(5, obj.height, desc);
        // The force flag is queried again before each optional element rather than reused from the
        // previous one.
        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.label;
        // A null label is left out, while a non-null label, even an empty string, is written.
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.unit;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.min;
        if (force || fieldValue != null) {
            // min, max and noTurboMax are the three nullable doubles, and each is written through
            // DoubleSerializer.
            out.encodeNullableSerializableElement(desc, 8, DoubleSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.max;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 9, DoubleSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.decimals;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 10, IntSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        List emptyList = EmptyList.INSTANCE;
        fieldValue = obj.zones;
        // A zones list equal to the empty list is dropped; a list with any entry is written with
        // the serializer at index 11.
        if (force || !AppHelper.areEqual(fieldValue, emptyList)) {
            out.encodeSerializableElement(desc, 11, serializerList[11], fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.color;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        int seconds = obj.seconds;
        // Example: seconds 60 is left out, while 30 is written as element 13.
        if (force || seconds != 60) {
            out.encodeIntElement(13, seconds, desc);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.onText;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.offText;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.onColor;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.secondaryPid;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.secondaryIcon;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.secondaryColor;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.states;
        if (force || !AppHelper.areEqual(fieldValue, emptyList)) {
            out.encodeSerializableElement(desc, 20, serializerList[20], fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        boolean flag = obj.showOff;
        // showOff true is written and showOff false is left out; the same rule holds for every
        // boolean below.
        if (force || flag) {
            out.encodeBooleanElement(desc, 21, flag);
        }

        force = out.shouldEncodeElementDefault(desc);
        flag = obj.vertical;
        if (force || flag) {
            out.encodeBooleanElement(desc, 22, flag);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.text;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 23, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.icon;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 24, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.valuePid;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 25, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        boolean autoscale = obj.autoscale;
        // autoscale follows the boolean rule at index 26.
        if (force || autoscale) {
            out.encodeBooleanElement(desc, 26, autoscale);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.alternates;
        if (force || !AppHelper.areEqual(fieldValue, emptyList)) {
            // alternates is written with the serializer at index 27 whenever it differs from the
            // empty list.
            out.encodeSerializableElement(desc, 27, serializerList[27], fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.cycleMs;
        if (force || fieldValue != null) {
            // cycleMs goes through LongAdapter as a nullable element, and null means it is
            // omitted.
            out.encodeNullableSerializableElement(desc, 28, LongAdapter.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.valueColors;
        Map emptyMap = EmptyMap.INSTANCE;
        // valueColors is compared with the empty map, not with the empty list used for the list
        // elements.
        if (force || !AppHelper.areEqual(fieldValue, emptyMap)) {
            out.encodeSerializableElement(desc, 29, serializerList[29], fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        boolean option = obj.peak;
        if (force || option) {
            // peak, at index 30, is the last element whose presence deserialize tracks in the
            // first mask.
            out.encodeBooleanElement(desc, 30, option);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.variant;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 31, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.color2;
        if (force || fieldValue != null) {
            // color2, index 32, is the first element whose presence deserialize tracks in the
            // second mask.
            out.encodeNullableSerializableElement(desc, 32, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.pids;
        if (force || !AppHelper.areEqual(fieldValue, emptyList)) {
            // pids is the last list element and follows the same empty-list rule, using
            // serializerList[33].
            out.encodeSerializableElement(desc, 33, serializerList[33], fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        option = obj.trend;
        if (force || option) {
            out.encodeBooleanElement(desc, 34, option);
        }

        force = out.shouldEncodeElementDefault(desc);
        option = obj.tank;
        if (force || option) {
            // tank, index 35, is the last of the six booleans.
            out.encodeBooleanElement(desc, 35, option);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.noTurboPid;
        if (force || fieldValue != null) {
            // noTurboPid and noTurboLabel follow the null-means-omitted rule at indexes 36 and 37.
            out.encodeNullableSerializableElement(desc, 36, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.noTurboLabel;
        if (force || fieldValue != null) {
            out.encodeNullableSerializableElement(desc, 37, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.noTurboMax;
        if (force || fieldValue != null) {
            // noTurboMax, like min and max, is omitted when null and otherwise written as a
            // double.
            out.encodeNullableSerializableElement(desc, 38, DoubleSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.unreachablePid;
        if (force || fieldValue != null) {
            // unreachablePid follows the same null-means-omitted rule at index 39.
            out.encodeNullableSerializableElement(desc, 39, StringSerializer.INSTANCE, fieldValue);
        }

        force = out.shouldEncodeElementDefault(desc);
        fieldValue = obj.hint;
        if (force || fieldValue != null) {
            // hint, the last element, is handled like every other nullable string.
            out.encodeNullableSerializableElement(desc, 40, StringSerializer.INSTANCE, fieldValue);
        }

        // Closes the structure after element 40; elements that were left out have no entry in the
        // output.
        out.endStructure(desc);
    }

    @Override
    public final Reader2 getDescriptor() {
        // Returns the same static descriptor serialize and deserialize use, with the names and
        // optional flags set in the static block.
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 desc = descriptor;
        // Elements are read through the decoder from beginStructure until decodeElementIndex
        // returns -1, in whatever order the input gives them.
        Decoder input = decoder.beginStructure(desc);
        KSerializer[] serializerList = WidgetSpec.serializers;
        // Absent elements keep these starting values: null for objects, 0 for ints and false for
        // booleans. These differ from serialize's defaults where those are not null, 0 or false;
        // for example, pid stays null rather than "" and seconds stays 0 rather than 60.
        GaugeType type = null;
        String pid = null;
        String label = null;
        String unit = null;
        Double min = null;
        Double max = null;
        Integer decimals = null;
        List zones = null;
        String color = null;
        String onText = null;
        String offText = null;
        String onColor = null;
        String secondaryPid = null;
        String secondaryIcon = null;
        String secondaryColor = null;
        List states = null;
        String text = null;
        String icon = null;
        String valuePid = null;
        List alternates = null;
        Long cycleMs = null;
        Map valueColors = null;
        String variant = null;
        String color2 = null;
        List pids = null;
        String noTurboPid = null;
        String noTurboLabel = null;
        Double noTurboMax = null;
        String unreachablePid = null;
        String hint = null;

        // Keeps the loop running and is cleared only when the index is -1.
        boolean flag = true;
        // Presence bits: mask0 covers elements 0-31, mask1 elements 32-40
        int mask0 = 0;
        // Element n sets bit n of mask0 when n is 31 or below, and bit n-32 of mask1 otherwise;
        // for example, element 13 sets 8192 in mask0 and element 36 sets 16 in mask1.
        int mask1 = 0;
        // The ints are decoded straight into these locals by decodeIntElement, which takes no
        // previous value.
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        int seconds = 0;

        boolean showOff = false;
        boolean vertical = false;
        boolean autoscale = false;
        boolean peak = false;
        boolean trend = false;
        boolean tank = false;

        while (flag) {
            // Each call returns the index of the next element present in the input, or -1 when
            // none remain.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                // -1 ends the loop, and endStructure then runs below.
                case -1:
                    flag = false;
                    break;
                case 0:
                    // Object elements pass the value decoded so far as the last argument. A
                    // repeated index just sets the same mask bit again.
                    type = (GaugeType) input.decodeSerializableElement(desc, 0, serializerList[0], type);
                    mask0 |= 1;
                    break;
                case 1:
                    // pid is decoded with decodeStringElement rather than the nullable path, which
                    // matches its plain string serializer in childSerializers.
                    pid = input.decodeStringElement(desc, 1);
                    mask0 |= 2;
                    break;
                case 2:
                    // Any x, y, w or h not in the input stays 0, and its bit (4, 8, 16 or 32)
                    // stays clear.
                    x = input.decodeIntElement(desc, 2);
                    mask0 |= 4;
                    break;
                case 3:
                    y = input.decodeIntElement(desc, 3);
                    mask0 |= 8;
                    break;
                case 4:
                    w = input.decodeIntElement(desc, 4);
                    mask0 |= 16;
                    break;
                case 5:
                    h = input.decodeIntElement(desc, 5);
                    mask0 |= 32;
                    break;
                case 6:
                    label = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, label);
                    mask0 |= 64;
                    break;
                case 7:
                    unit = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, unit);
                    mask0 |= 128;
                    break;
                case 8:
                    min = (Double) input.decodeNullableSerializableElement(desc, 8, DoubleSerializer.INSTANCE, min);
                    mask0 |= 256;
                    break;
                case 9:
                    max = (Double) input.decodeNullableSerializableElement(desc, 9, DoubleSerializer.INSTANCE, max);
                    mask0 |= 512;
                    break;
                case 10:
                    decimals = (Integer) input.decodeNullableSerializableElement(desc, 10, IntSerializer.INSTANCE, decimals);
                    mask0 |= 1024;
                    break;
                case 11:
                    // The list and map elements use the serializers from WidgetSpec.serializers at
                    // their own index, as childSerializers does.
                    zones = (List) input.decodeSerializableElement(desc, 11, serializerList[11], zones);
                    mask0 |= 2048;
                    break;
                case 12:
                    color = (String) input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, color);
                    mask0 |= 4096;
                    break;
                case 13:
                    // seconds arrives as a plain int; if it is absent it stays 0, and bit 13
                    // (8192) stays clear.
                    seconds = input.decodeIntElement(desc, 13);
                    mask0 |= 8192;
                    break;
                case 14:
                    onText = (String) input.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, onText);
                    mask0 |= 16384;
                    break;
                case 15:
                    offText = (String) input.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, offText);
                    mask0 |= 32768;
                    break;
                case 16:
                    onColor = (String) input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, onColor);
                    mask0 |= 65536;
                    break;
                case 17:
                    secondaryPid = (String) input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, secondaryPid);
                    mask0 |= 131072;
                    break;
                case 18:
                    secondaryIcon = (String) input.decodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, secondaryIcon);
                    mask0 |= 262144;
                    break;
                case 19:
                    secondaryColor = (String) input.decodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, secondaryColor);
                    mask0 |= 524288;
                    break;
                case 20:
                    states = (List) input.decodeSerializableElement(desc, 20, serializerList[20], states);
                    mask0 |= 1048576;
                    break;
                case 21:
                    // Booleans overwrite the local each time they appear, so a repeated index
                    // keeps the last value read.
                    showOff = input.decodeBooleanElement(desc, 21);
                    mask0 |= 2097152;
                    break;
                case 22:
                    vertical = input.decodeBooleanElement(desc, 22);
                    mask0 |= 4194304;
                    break;
                case 23:
                    text = (String) input.decodeNullableSerializableElement(desc, 23, StringSerializer.INSTANCE, text);
                    mask0 |= 8388608;
                    break;
                case 24:
                    icon = (String) input.decodeNullableSerializableElement(desc, 24, StringSerializer.INSTANCE, icon);
                    mask0 |= 16777216;
                    break;
                case 25:
                    valuePid = (String) input.decodeNullableSerializableElement(desc, 25, StringSerializer.INSTANCE, valuePid);
                    mask0 |= 33554432;
                    break;
                case 26:
                    autoscale = input.decodeBooleanElement(desc, 26);
                    mask0 |= 67108864;
                    break;
                case 27:
                    alternates = (List) input.decodeSerializableElement(desc, 27, serializerList[27], alternates);
                    mask0 |= 134217728;
                    break;
                case 28:
                    cycleMs = (Long) input.decodeNullableSerializableElement(desc, 28, LongAdapter.INSTANCE, cycleMs);
                    mask0 |= 268435456;
                    break;
                case 29:
                    valueColors = (Map) input.decodeSerializableElement(desc, 29, serializerList[29], valueColors);
                    mask0 |= 536870912;
                    break;
                case 30:
                    peak = input.decodeBooleanElement(desc, 30);
                    mask0 |= 1073741824;
                    break;
                case 31:
                    variant = (String) input.decodeNullableSerializableElement(desc, 31, StringSerializer.INSTANCE, variant);
                    // Index 31 sets the top bit, 0x80000000, which makes mask0 negative as a Java
                    // int.
                    mask0 |= 0x80000000;
                    break;
                case 32:
                    color2 = (String) input.decodeNullableSerializableElement(desc, 32, StringSerializer.INSTANCE, color2);
                    // From index 32 on, bits go into mask1, starting again at 1.
                    mask1 |= 1;
                    break;
                case 33:
                    pids = (List) input.decodeSerializableElement(desc, 33, serializerList[33], pids);
                    mask1 |= 2;
                    break;
                case 34:
                    trend = input.decodeBooleanElement(desc, 34);
                    mask1 |= 4;
                    break;
                case 35:
                    tank = input.decodeBooleanElement(desc, 35);
                    mask1 |= 8;
                    break;
                case 36:
                    noTurboPid = (String) input.decodeNullableSerializableElement(desc, 36, StringSerializer.INSTANCE, noTurboPid);
                    mask1 |= 16;
                    break;
                case 37:
                    noTurboLabel = (String) input.decodeNullableSerializableElement(desc, 37, StringSerializer.INSTANCE, noTurboLabel);
                    mask1 |= 32;
                    break;
                case 38:
                    noTurboMax = (Double) input.decodeNullableSerializableElement(desc, 38, DoubleSerializer.INSTANCE, noTurboMax);
                    mask1 |= 64;
                    break;
                case 39:
                    unreachablePid = (String) input.decodeNullableSerializableElement(desc, 39, StringSerializer.INSTANCE, unreachablePid);
                    mask1 |= 128;
                    break;
                case 40:
                    hint = (String) input.decodeNullableSerializableElement(desc, 40, StringSerializer.INSTANCE, hint);
                    // hint, index 40, sets bit 8 of mask1 (256), the highest bit either mask uses.
                    mask1 |= 256;
                    break;
                default:
                    // Any index outside -1 to 40 throws InvalidFieldIndexException instead of
                    // being skipped.
                    throw new InvalidFieldIndexException(index);
            }
        }

        // Called once the input reports no more elements.
        input.endStructure(desc);
        // Both masks come first, then the decoded values in element index order from 0 to 40.
        return new WidgetSpec(mask0, mask1, type, pid, x, y, w, h, label, unit, min, max, decimals, zones, color, seconds, onText, offText, onColor, secondaryPid, secondaryIcon, secondaryColor, states, showOff, vertical, text, icon, valuePid, autoscale, alternates, cycleMs, valueColors, peak, variant, color2, pids, trend, tank, noTurboPid, noTurboLabel, noTurboMax, unreachablePid, hint);
    }
}
