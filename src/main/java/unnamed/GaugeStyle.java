package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/*
 * Gauge colours, sizes and typefaces resolved from a theme.
 */
public final class GaugeStyle {

    public final int accentColor, goodColor, textColor, warnColor, dangerColor, secondaryColor, needleColor, dimColor, borderColor, tickColor, faceColor, trackColor;
    public final boolean smooth;
    public final boolean glow;
    /** The theme's off-state colour, or a translucent light grey when it has none. */
    public final int shadowColor;

    public final Theme theme;

    public final float scale;

    /** The theme's corner radius multiplied by the scale. */
    public final float scaledStroke;

    /** The scale passed to the constructor. */
    public final float baseScale;

    public static final Typeface condensedBold = Typeface.create("sans-serif-condensed", Typeface.BOLD);
    public static final Typeface condensedNormal = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static final Typeface condensedBoldItalic = Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC);
    // Typefaces picked by the most recently built style.
    public static volatile Typeface valueTypeface = condensedBoldItalic;
    public static volatile Typeface labelTypeface = condensedBoldItalic;

    // Rajdhani faces, used for themes whose font is "rajdhani" once they are set.
    public static Typeface cachedRajdhani;

    public static Typeface cachedRajdhaniBold;

    /**
     * Every theme colour goes through parseColorOrRed. Building a style also overwrites the shared
     * static typefaces and VehicleIcons.compactStroke, so the most recently built style decides
     * them for every caller.
     */
    public GaugeStyle(Theme theme, float scale) {
        this.theme = theme;
        this.scale = scale;
        this.trackColor = CarProfileManager.parseColorOrRed(theme.background);
        this.faceColor = CarProfileManager.parseColorOrRed(theme.panel);
        this.tickColor = CarProfileManager.parseColorOrRed(theme.panelStroke);
        this.borderColor = CarProfileManager.parseColorOrRed(theme.text);
        this.dimColor = CarProfileManager.parseColorOrRed(theme.textDim);
        this.accentColor = CarProfileManager.parseColorOrRed(theme.accent);
        this.needleColor = CarProfileManager.parseColorOrRed(theme.needle);
        this.goodColor = CarProfileManager.parseColorOrRed(theme.tick);
        this.textColor = CarProfileManager.parseColorOrRed(theme.good);
        this.warnColor = CarProfileManager.parseColorOrRed(theme.warn);
        this.dangerColor = CarProfileManager.parseColorOrRed(theme.danger);
        // When the theme has no accent2, the secondary colour reuses the needle colour.
        this.secondaryColor = theme.accent2 != null ? CarProfileManager.parseColorOrRed(theme.accent2) : needleColor;
        this.smooth = theme.glow;
        this.glow = theme.panels;
        this.scaledStroke = theme.corner * scale;
        this.baseScale = scale;
        this.shadowColor = theme.offColor != null ? CarProfileManager.parseColorOrRed(theme.offColor) : CarProfileManager.colorWithAlpha(0xFFCBD5E1, 0.28f);
        Typeface want;
        // Rajdhani is used only when the theme asks for it and the face has already been cached;
        // otherwise both typefaces fall back to condensed bold italic.
        if ("rajdhani".equals(theme.font) && cachedRajdhani != null) want = cachedRajdhani;
        else want = condensedBoldItalic;
        valueTypeface = want;
        Typeface want2;
        if ("rajdhani".equals(theme.font) && cachedRajdhaniBold != null) want2 = cachedRajdhaniBold;
        else want2 = condensedBoldItalic;
        labelTypeface = want2;
        // This sets a static, so it changes icon drawing everywhere, not just for this style.
        VehicleIcons.compactStroke = theme.thinIcons;
    }

    /* get a theme color by role name (text/accent/…); any other name is parsed as a color
       itself. Falls back to [fallback] when there is nothing that parses. */
    public final int resolveColor(int fallback, String name) {
        // A role name maps to the theme's value for that role. Any other string is treated as a
        // colour literal, so resolveColor(c, "#FF0000") returns 0xFFFF0000.
        String hex = name == null ? null : switch (name) {
            case "text" -> theme.text;
            case "accent" -> theme.accent;
            case "good" -> theme.good;
            case "warn" -> theme.warn;
            case "danger" -> theme.danger;
            case "needle" -> theme.needle;
            case "dim" -> theme.textDim;
            default -> name;
        };
        // This covers a null name and a role whose theme value is null.
        if (hex == null) return fallback;
        Object result;
        // Color.parseColor throws on text it cannot read; the throwable is turned into a Failure
        // so the fallback is returned instead.
        try {
            result = Color.parseColor(hex);
        } catch (Throwable e) {
            result = CoreUtils.createFailure(e);
        }
        Integer num = (Integer) (result instanceof ResultFailure ? null : result);
        return num != null ? num.intValue() : fallback;
    }
}
