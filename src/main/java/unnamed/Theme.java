/*
 * Immutable theme record built by a mask-driven constructor. Each mask bit tells whether one
 * argument was supplied, all required fields must be present, and absent optional ones take
 * defaults. equals, hashCode and toString cover every field in declaration order, so two themes
 * with the same values are interchangeable as keys. BUILT_IN_IDS names the six bundled themes, and
 * Companion holds the serializer.
 */
package unnamed;

import java.util.List;

public final class Theme {
    public static final SerializerHolder Companion = new SerializerHolder();
    public static final List BUILT_IN_IDS = Lists.asList(new String[]{"modern", "neon-black", "neon", "classico", "oled", "claro"});
    public final int schemaVersion;
    public final String id;
    public final String name;
    public final String background;
    public final String panel;
    public final String panelStroke;
    public final String text;
    public final String textDim;
    public final String accent;
    public final String needle;
    public final String tick;
    public final String good;
    public final String warn;
    public final String danger;
    public final String accent2;
    public final boolean glow;
    /**
     * These default to 10 and 0.09 when their mask bits are clear.
     */
    public final float corner;
    public final float arcWidth;
    public final boolean panels;
    public final String font;
    public final boolean thinIcons;
    public final String offColor;

    /**
     * Bit k of mask is set when the k-th argument after mask was supplied, with schemaVersion as
     * bit 0 and offColor as bit 21.
     */
    public Theme(int mask, int schemaVersion, String id, String name, String background, String panel, String panelStroke,
            String text, String textDim, String accent, String needle, String tick, String good, String warn,
            String danger, String accent2, boolean glow, float corner, float arcWidth, boolean panels, String font,
            boolean thinIcons, String offColor) {
        // Bits 1..13 mark the required fields
        if (16382 != (mask & 0x3ffe)) {
            // 16382 is 0x3ffe, which covers id through danger; any missing bit is reported with
            // the field names from the serializer descriptor.
            CoreUtils.throwMissingField(mask, 16382, ThemeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((mask & 1) == 0) {
            // Without bit 0, the schema version defaults to 1.
            this.schemaVersion = 1;
        } else {
            this.schemaVersion = schemaVersion;
        }
        this.id = id;
        this.name = name;
        this.background = background;
        this.panel = panel;
        this.panelStroke = panelStroke;
        this.text = text;
        this.textDim = textDim;
        this.accent = accent;
        this.needle = needle;
        this.tick = tick;
        this.good = good;
        this.warn = warn;
        this.danger = danger;
        // Bits 14 to 21 mark the optional fields. Absent ones default to null for accent2, font
        // and offColor, false for glow and thinIcons, and true for panels; for example, mask
        // 0x3fff sets every required field and schemaVersion and leaves all optional ones at these
        // defaults.
        if ((mask & 0x4000) == 0) {
            this.accent2 = null;
        } else {
            this.accent2 = accent2;
        }
        if ((0x8000 & mask) == 0) {
            this.glow = false;
        } else {
            this.glow = glow;
        }
        this.corner = (0x10000 & mask) == 0 ? 10.0F : corner;
        this.arcWidth = (0x20000 & mask) == 0 ? 0.09F : arcWidth;
        if ((0x40000 & mask) == 0) {
            this.panels = true;
        } else {
            this.panels = panels;
        }
        if ((0x80000 & mask) == 0) {
            this.font = null;
        } else {
            this.font = font;
        }
        if ((0x100000 & mask) == 0) {
            this.thinIcons = false;
        } else {
            this.thinIcons = thinIcons;
        }
        if ((mask & 0x200000) == 0) {
            this.offColor = null;
            return;
        }
        this.offColor = offColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Theme)) {
            return false;
        }
        Theme other = (Theme) o;
        if (schemaVersion != other.schemaVersion) {
            return false;
        }
        if (!AppHelper.areEqual(id, other.id)) {
            return false;
        }
        if (!AppHelper.areEqual(name, other.name)) {
            return false;
        }
        if (!AppHelper.areEqual(background, other.background)) {
            return false;
        }
        if (!AppHelper.areEqual(panel, other.panel)) {
            return false;
        }
        if (!AppHelper.areEqual(panelStroke, other.panelStroke)) {
            return false;
        }
        if (!AppHelper.areEqual(text, other.text)) {
            return false;
        }
        if (!AppHelper.areEqual(textDim, other.textDim)) {
            return false;
        }
        if (!AppHelper.areEqual(accent, other.accent)) {
            return false;
        }
        if (!AppHelper.areEqual(needle, other.needle)) {
            return false;
        }
        if (!AppHelper.areEqual(tick, other.tick)) {
            return false;
        }
        if (!AppHelper.areEqual(good, other.good)) {
            return false;
        }
        if (!AppHelper.areEqual(warn, other.warn)) {
            return false;
        }
        if (!AppHelper.areEqual(danger, other.danger)) {
            return false;
        }
        if (!AppHelper.areEqual(accent2, other.accent2)) {
            return false;
        }
        if (glow != other.glow) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which matches
        // Float.hashCode and keeps equals consistent with hashCode.
        if (Float.compare(corner, other.corner) != 0) {
            return false;
        }
        if (Float.compare(arcWidth, other.arcWidth) != 0) {
            return false;
        }
        if (panels != other.panels) {
            return false;
        }
        if (!AppHelper.areEqual(font, other.font)) {
            return false;
        }
        if (thinIcons != other.thinIcons) {
            return false;
        }
        if (!AppHelper.areEqual(offColor, other.offColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds each field with a multiplier of 31 in the same order as equals.
        int h = CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(
                CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(
                CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(
                CommonUtils.hashIntString(Integer.hashCode(schemaVersion) * 31, 31, id), 31, name), 31, background), 31,
                panel), 31, panelStroke), 31, text), 31, textDim), 31, accent), 31, needle), 31, tick), 31, good), 31,
                warn), 31, danger);
        String accent2 = this.accent2;
        // The nullable optional strings contribute 0 when absent.
        int i = (h + (accent2 == null ? 0 : accent2.hashCode())) * 31;
        int glowHash = CommonUtils.hashBoolInt(glow, i, 31);
        int i1 = (Float.hashCode(corner) + glowHash) * 31;
        int i2 = (Float.hashCode(arcWidth) + i1) * 31;
        int panelsHash = CommonUtils.hashBoolInt(panels, i2, 31);
        String font = this.font;
        int i3 = (panelsHash + (font == null ? 0 : font.hashCode())) * 31;
        int thinIconsHash = CommonUtils.hashBoolInt(thinIcons, i3, 31);
        String offColor = this.offColor;
        return thinIconsHash + (offColor != null ? offColor.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output lists every field in declaration order, ending with offColor and a closing
        // parenthesis.
        return CommonUtils.appendTwoAndGet(new StringBuilder("Theme(schemaVersion=").append(schemaVersion)
                .append(", id=").append(id).append(", name=").append(name).append(", background=").append(background)
                .append(", panel=").append(panel).append(", panelStroke=").append(panelStroke).append(", text=")
                .append(text).append(", textDim=").append(textDim).append(", accent=").append(accent)
                .append(", needle=").append(needle).append(", tick=").append(tick).append(", good=").append(good)
                .append(", warn=").append(warn).append(", danger=").append(danger).append(", accent2=")
                .append(accent2).append(", glow=").append(glow).append(", corner=").append(corner)
                .append(", arcWidth=").append(arcWidth).append(", panels=").append(panels).append(", font=")
                .append(font).append(", thinIcons=").append(thinIcons).append(", offColor="), offColor, ")");
    }
}
