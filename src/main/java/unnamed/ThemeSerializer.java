/*
 * Reads and writes a Theme as a structure of 22 indexed elements, using the descriptor built in
 * the static block. serialize always writes elements 1 to 13, and writes each other element only
 * when the format asks for defaults or the value differs from its default. deserialize takes
 * elements in whatever order the decoder yields them and records each index it saw as a bit in a
 * mask. It passes that mask to the Theme constructor together with the values. Indices must stay
 * aligned across childSerializers, serialize, deserialize and the descriptor.
 */
package unnamed;

/** Generated serializer for {@link Theme}. */
public final class ThemeSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when that block passes it to
     * ElementSchema.
     */
    public static final ThemeSerializer INSTANCE = new ThemeSerializer();
    private static final Reader2 descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element index: 0 is the int schemaVersion, 1–13 are plain strings,
        // 14, 19 and 21 are nullable strings, 15, 18 and 20 are booleans, and 16 and 17 are
        // floats.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, AppHelper.unwrapOrWrap(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, BooleanSerializer.INSTANCE, AppHelper.unwrapOrWrap(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, AppHelper.unwrapOrWrap(StringSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Theme theme = (Theme) obj;
        AppHelper.checkNotNullParameter(theme, "value");
        Reader2 desc = ThemeSerializer.descriptor;
        // beginStructure opens the element sequence that endStructure closes. Every element write
        // goes through the returned encoder, not the original one.
        Encoder beginStructure = encoder.beginStructure(desc);
        SerializerHolder companion = Theme.Companion;
        int schemaVersion = theme.schemaVersion;
        // Element defaults are: schemaVersion 1, accent2 null, glow false, corner 10, arcWidth
        // 0.09, panels true, font null, thinIcons false, offColor null. A value equal to its
        // default is left out unless shouldEncodeElementDefault returns true, so a theme with all
        // defaults writes only elements 1–13.
        if (beginStructure.shouldEncodeElementDefault(desc) || schemaVersion != 1) {
            beginStructure.encodeIntElement(0, schemaVersion, desc);
        }
        // Elements 1 to 13 are required in the descriptor and are written unconditionally.
        beginStructure.encodeStringElement(desc, 1, theme.id);
        beginStructure.encodeStringElement(desc, 2, theme.name);
        beginStructure.encodeStringElement(desc, 3, theme.background);
        beginStructure.encodeStringElement(desc, 4, theme.panel);
        beginStructure.encodeStringElement(desc, 5, theme.panelStroke);
        beginStructure.encodeStringElement(desc, 6, theme.text);
        beginStructure.encodeStringElement(desc, 7, theme.textDim);
        beginStructure.encodeStringElement(desc, 8, theme.accent);
        beginStructure.encodeStringElement(desc, 9, theme.needle);
        beginStructure.encodeStringElement(desc, 10, theme.tick);
        beginStructure.encodeStringElement(desc, 11, theme.good);
        beginStructure.encodeStringElement(desc, 12, theme.warn);
        beginStructure.encodeStringElement(desc, 13, theme.danger);
        boolean encodeAccent2 = beginStructure.shouldEncodeElementDefault(desc);
        String accent2 = theme.accent2;
        if (encodeAccent2 || accent2 != null) {
            // Nullable elements are written through the nullable path with StringSerializer, so a
            // null is still written when defaults are being encoded.
            beginStructure.encodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, accent2);
        }
        boolean encodeGlow = beginStructure.shouldEncodeElementDefault(desc);
        boolean glow = theme.glow;
        if (encodeGlow || glow) {
            beginStructure.encodeBooleanElement(desc, 15, glow);
        }
        boolean encodeCorner = beginStructure.shouldEncodeElementDefault(desc);
        float corner = theme.corner;
        // Float.compare compares exactly. A corner of 10.0 is omitted, 10.5 is written, and NaN is
        // also written because compare returns nonzero.
        if (encodeCorner || Float.compare(corner, 10.0f) != 0) {
            // Marks element 16, then writes the float value with a separate call.
            beginStructure.encodeElement(desc, 16);
            beginStructure.encodeFloat(corner);
        }
        boolean encodeArcWidth = beginStructure.shouldEncodeElementDefault(desc);
        float arcWidth = theme.arcWidth;
        if (encodeArcWidth || Float.compare(arcWidth, 0.09f) != 0) {
            beginStructure.encodeElement(desc, 17);
            beginStructure.encodeFloat(arcWidth);
        }
        boolean encodePanels = beginStructure.shouldEncodeElementDefault(desc);
        boolean panels = theme.panels;
        // panels defaults to true, so without defaults only false is written.
        if (encodePanels || !panels) {
            beginStructure.encodeBooleanElement(desc, 18, panels);
        }
        boolean encodeFont = beginStructure.shouldEncodeElementDefault(desc);
        String font = theme.font;
        if (encodeFont || font != null) {
            beginStructure.encodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, font);
        }
        boolean encodeThinIcons = beginStructure.shouldEncodeElementDefault(desc);
        boolean thinIcons = theme.thinIcons;
        if (encodeThinIcons || thinIcons) {
            beginStructure.encodeBooleanElement(desc, 20, thinIcons);
        }
        boolean encodeOffColor = beginStructure.shouldEncodeElementDefault(desc);
        String offColor = theme.offColor;
        if (encodeOffColor || offColor != null) {
            beginStructure.encodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, offColor);
        }
        beginStructure.endStructure(desc);
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int bit;
        Reader2 desc = descriptor;
        // Reading mirrors writing: begin the structure, read indexed elements until the end
        // marker, then end it.
        Decoder beginStructure = decoder.beginStructure(desc);
        // Locals start at zero, null or false. An element that never arrives keeps that value, and
        // its bit stays clear in seenMask.
        String offColor = null;
        int seenMask = 0;
        int schemaVersion = 0;
        boolean thinIcons = false;
        boolean decoding = true;
        String id = null;
        String name = null;
        String background = null;
        String panel = null;
        String panelStroke = null;
        String text = null;
        String textDim = null;
        String accent = null;
        String needle = null;
        String tick = null;
        String good = null;
        String warn = null;
        String danger = null;
        String accent2 = null;
        float corner = 0.0f;
        float arcWidth = 0.0f;
        boolean glow = false;
        boolean panels = false;
        String font = null;
        while (decoding) {
            // The decoder returns element indices in any order, and returns -1 when the structure
            // ends.
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            switch (decodeElementIndex) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // A repeated index overwrites the earlier value; its bit was already set.
                    schemaVersion = beginStructure.decodeIntElement(desc, 0);
                    // Each index i sets bit 1 << i, for example index 0 → 1, index 13 → 8192 and
                    // index 21 → 2097152.
                    seenMask |= 1;
                    break;
                case 1:
                    id = beginStructure.decodeStringElement(desc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    name = beginStructure.decodeStringElement(desc, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    background = beginStructure.decodeStringElement(desc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    panel = beginStructure.decodeStringElement(desc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    panelStroke = beginStructure.decodeStringElement(desc, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    text = beginStructure.decodeStringElement(desc, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    textDim = beginStructure.decodeStringElement(desc, 7);
                    seenMask |= 128;
                    break;
                case 8:
                    accent = beginStructure.decodeStringElement(desc, 8);
                    seenMask |= 256;
                    break;
                case 9:
                    needle = beginStructure.decodeStringElement(desc, 9);
                    seenMask |= 512;
                    break;
                case 10:
                    tick = beginStructure.decodeStringElement(desc, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    good = beginStructure.decodeStringElement(desc, 11);
                    seenMask |= 2048;
                    break;
                case 12:
                    warn = beginStructure.decodeStringElement(desc, 12);
                    seenMask |= 4096;
                    break;
                case 13:
                    danger = beginStructure.decodeStringElement(desc, 13);
                    seenMask |= 8192;
                    break;
                case 14:
                    // The value decoded so far is passed as the previous value for the nullable
                    // element.
                    accent2 = (String) beginStructure.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, accent2);
                    seenMask |= 16384;
                    break;
                case 15:
                    glow = beginStructure.decodeBooleanElement(desc, 15);
                    bit = 32768;
                    // From index 15 on, the bit goes through a local variable with the same
                    // result, for example 1 << 15 = 32768.
                    seenMask |= bit;
                    break;
                case 16:
                    corner = beginStructure.decodeFloatElement(desc, 16);
                    bit = 65536;
                    seenMask |= bit;
                    break;
                case 17:
                    arcWidth = beginStructure.decodeFloatElement(desc, 17);
                    bit = 131072;
                    seenMask |= bit;
                    break;
                case 18:
                    panels = beginStructure.decodeBooleanElement(desc, 18);
                    bit = 262144;
                    seenMask |= bit;
                    break;
                case 19:
                    font = (String) beginStructure.decodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, font);
                    bit = 524288;
                    seenMask |= bit;
                    break;
                case 20:
                    thinIcons = beginStructure.decodeBooleanElement(desc, 20);
                    bit = 1048576;
                    seenMask |= bit;
                    break;
                case 21:
                    offColor = (String) beginStructure.decodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, offColor);
                    bit = 2097152;
                    seenMask |= bit;
                    break;
                default:
                    // Any index outside 0–21 stops decoding with InvalidFieldIndexException.
                    throw new InvalidFieldIndexException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(desc);
        // The mask comes first, followed by the values in element-index order.
        return new Theme(seenMask, schemaVersion, id, name, background, panel, panelStroke, text, textDim, accent, needle, tick, good, warn, danger, accent2, glow, corner, arcWidth, panels, font, thinIcons, offColor);
    }

    static {
        // Elements are added in index order, and each element's flag marks it optional.
        // schemaVersion and elements 14–21 are optional; elements 1–13 are required.
        ElementSchema elementSchema = new ElementSchema("com.minenia.dash.Theme", INSTANCE, 22);
        elementSchema.addElement("schemaVersion", true);
        elementSchema.addElement("id", false);
        elementSchema.addElement("name", false);
        elementSchema.addElement("background", false);
        elementSchema.addElement("panel", false);
        elementSchema.addElement("panelStroke", false);
        elementSchema.addElement("text", false);
        elementSchema.addElement("textDim", false);
        elementSchema.addElement("accent", false);
        elementSchema.addElement("needle", false);
        elementSchema.addElement("tick", false);
        elementSchema.addElement("good", false);
        elementSchema.addElement("warn", false);
        elementSchema.addElement("danger", false);
        elementSchema.addElement("accent2", true);
        elementSchema.addElement("glow", true);
        elementSchema.addElement("corner", true);
        elementSchema.addElement("arcWidth", true);
        elementSchema.addElement("panels", true);
        elementSchema.addElement("font", true);
        elementSchema.addElement("thinIcons", true);
        elementSchema.addElement("offColor", true);
        descriptor = elementSchema;
    }
}
