package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A dashboard widget that draws itself into [bounds].
 *
 * Colors resolve from the [GaugeStyle]; label, unit, range, decimals and color zones come from
 * the [WidgetSpec], falling back to the [PidDef] where the spec leaves them unset.
 */
public abstract class ChartElement {
    public abstract void drawContent(Canvas c, float w, float h);

    /** Area this element draws into. */
    public final RectF bounds = new RectF();

    public Bitmap cachedBitmap;

    /**
     * Order matters: the cached background goes down first and the content on top. The background
     * bitmap is built once per size and reused until setBounds or clearCache drops it.
     */
    public final void draw(Canvas c) {
        RectF b = bounds;
        int w = (int)b.width(), h = (int)b.height();
        // Empty or negative bounds draw nothing, which also keeps Bitmap.createBitmap from being
        // called with a zero size it rejects.
        if (w <= 0 || h <= 0) return;

        Bitmap bmp = cachedBitmap;
        if (bmp == null) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // drawBackground runs before drawing is set, so the paints it takes are fresh
            // allocations, not pooled ones.
            drawBackground(new Canvas(bmp), w, h);
            cachedBitmap = bmp;
        }
        c.drawBitmap(bmp, b.left, b.top, null);

        c.save();
        c.translate(b.left, b.top);

        // From here until the finally block, obtainPaint hands out pooled paints.
        drawing = true;

        try {
            // While blinking, the content is shown only on every other 400 ms phase.
            boolean shouldBlink = true;
            if (!blink) {
                shouldBlink = true;
            } else {
                // Phases alternate every 400 ms of uptime: 0–399 shows, 400–799 hides, 800–1199
                // shows again.
                shouldBlink = ((SystemClock.uptimeMillis() / 400) % 2 == 0L);
            }
            if (shouldBlink) drawContent(c, w, h);
            String hint = spec.hint;
            if (hint != null) {
                drawWarningText(c, hint, w, h);
            }
        } finally {
            // Resetting the cursor here makes every frame start at pool slot 0, even when
            // drawContent threw.
            drawing = false;
            paintCursor = 0;
        }
        c.restore();
    }

    /** Paints the static background and border into [canvas] ([w]x[h]); cached by [draw]. */
    public void drawBackground(Canvas canvas, float w, float h) {
        // Without glow the background bitmap stays transparent.
        if (!theme.glow) {
            return;
        }
        // Gradient capsule background.
        RectF bg = new RectF(0.0F, 0.0F, w, h);
        int c1 = CarProfileManager.blendColors(theme.faceColor, theme.tickColor, 0.35F);
        int c2 = theme.faceColor;
        Paint p = obtainFillPaint(theme.faceColor);
        p.setShader(new LinearGradient(0, 0, 0, h, c1, c2, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bg, theme.scaledStroke, theme.scaledStroke, p);

        // Highlight.
        Paint hp = strokePaint(theme.tickColor, scale(1.0f));
        // Insetting by half the stroke width keeps the whole border line inside the bitmap instead
        // of clipping its outer half.
        bg.inset(hp.getStrokeWidth()/2, hp.getStrokeWidth()/2);
        canvas.drawRoundRect(bg, theme.scaledStroke, theme.scaledStroke, hp);
    }

    public final Paint obtainFillPaint(int color) {
        Paint p = obtainPaint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    // ── data ─────────────────────────────────────────────────────────────
    public final WidgetSpec spec;
    /** Fallback metadata for [spec], or null. */
    public final PidDef defaults;
    public final GaugeStyle theme;

    public final String label;
    public final String unit;
    public final double minValue, maxValue;
    public final int decimals;
    public final int color;

    public Double value;        // numeric reading, null when absent
    public String valueText;    // text reading, null when absent
    public boolean blink;       // drawContent is blinked while set
    public BitmapCache converter;      // applied to each numeric reading
    public BitmapCache secondaryCache;

    public ChartElement(WidgetSpec spec, PidDef defaults, GaugeStyle theme) {
        this.spec = spec;
        this.defaults = defaults;
        this.theme = theme;
        // Label: explicit → PID shortName → text → "". Units/range: spec overrides, else defaults.
        String l = spec.label;
        if (l == null) l = defaults != null ? defaults.shortName : null;
        if (l == null) l = spec.text != null ? spec.text : "";
        l = Strings.translate(l);
        // Uppercasing uses the default locale, so casing rules can differ between device
        // languages.
        this.label = l.toUpperCase(Locale.getDefault());
        String u = spec.unit;
        if (u == null) u = defaults != null ? defaults.unit : null;
        if (u == null) u = "";
        this.unit = u;
        double lo = spec.min != null ? spec.min : (defaults != null ? defaults.min : 0.0);
        double hi = spec.max != null ? spec.max : (defaults != null ? defaults.max : 100.0);
        // Keeps the range positive so normalize never divides by zero: min 50, max 50 becomes
        // 50..51.
        if (hi <= lo) hi = lo + 1;
        this.minValue = lo; this.maxValue = hi;
        decimals = spec.decimals != null ? spec.decimals
                : defaults != null ? defaults.decimals : 0;
        color = theme.resolveColor(theme.accentColor, spec.color);
        converter = new FixedSizeBitmapCache(12);
        secondaryCache = new FixedSizeBitmapCache(12);
    }

    /** True while [draw] runs; [obtainPaint] then hands out pooled paints. */
    public boolean drawing;
    /** Next slot to hand out from [paintPool] while [drawing]. */
    public int paintCursor;

    /** Scales a raw size by the theme's scale factor. */
    public final float scale(float raw) {
        return raw * theme.scale;
    }

    // Paints handed out round-robin by [obtainPaint] while drawing, so a frame allocates none.
    public final Paint[] paintPool = new Paint[8];
    { for (int i = 0; i < paintPool.length; i++) paintPool[i] = new Paint(Paint.ANTI_ALIAS_FLAG); }

    public final Paint obtainPaint() {
        if (!drawing) return new Paint(Paint.ANTI_ALIAS_FLAG); // not drawing: fresh paint
        // The pool holds 8 paints; a ninth call in the same frame reuses slot 0, so no caller may
        // hold more than 8 pooled paints at once.
        int i = (paintCursor++) % paintPool.length;
        Paint p = paintPool[i];
        // reset clears the shader, style and stroke left by this slot's previous user;
        // anti-aliasing is set again explicitly.
        p.reset();
        p.setAntiAlias(true);
        return p;
    }

    /** A stroke [Paint] configured with [color] and [width]. */
    public final Paint strokePaint(int color, float width) {
        Paint p = obtainPaint();
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        p.setStrokeCap(Paint.Cap.ROUND);
        return p;
    }

    /**
     * Color of the first spec zone containing [value], resolved through the theme, or
     * [fallback] when none matches or there is no value.
     */
    public final int colorForValue(Double value, int fallback) {
        if (value == null) return fallback;
        for (Object o : spec.zones) {
            Zone z = (Zone) o;
            // Both ends are inclusive and zones are scanned in order, so where zones overlap the
            // earlier one wins.
            if (value >= z.from && value <= z.to)
                return theme.resolveColor(fallback, z.color);
        }
        return fallback;
    }

    /**
     * Takes the latest reading: a number (passed through [converter] and dropped when not
     * finite), a text, or nothing.
     */
    public void updateFromData(Reading data, long hp) {

        Value val = data == null ? null : data.value;
        if (val instanceof NumberValue) {
            // Drop non-finite numbers, both as read and after conversion.
            Number d = ((NumberValue)val).value;
            // Non-finite numbers never reach the converter; its output is checked again because
            // conversion can itself yield NaN or infinity.
            Number sanitized = Double.isInfinite(d.doubleValue()) || Double.isNaN(d.doubleValue()) ? null : d;
            Double converted = sanitized == null ? null : ((Number) converter.apply(sanitized)).doubleValue();
            if (converted != null && (Double.isInfinite(converted) || Double.isNaN(converted))) {
                converted = null;
            }
            this.value = converted;
            this.valueText = null;
        } else if (val instanceof TextElement) {
            this.value = null;
            this.valueText = ((TextElement) val).text;
        } else if (val == null) {
            this.value = null;
            this.valueText = null;
        }else {
            throw new ParcelException();
        }
        // Blinking follows the alert flag; a null reading stops it.
        this.blink = data != null && data.alert;
        // Seeds the animated value on the first numeric reading so it does not ease in from NaN.
        if (Double.isNaN(displayValue) && this.value != null)
            displayValue = this.value;
    }

    /** Hook for settings changes; does nothing by default. */
    public void onSettingsChanged(Map settings) {
    }

    /** Hook for subclasses; does nothing by default. */
    public void onDataChanged(Reading data) {
    }

    /** The text to show: the text reading, else the formatted number, else "—". */
    public final String getDisplayText() {
        String t = valueText;
        if (t == null && value != null) {
            t = formatValue(value);
        }
        if (t == null) t = "—";
        return t;
    }

    /** [v] formatted to this widget's [decimals]; a negative zero loses its sign. */
    public final String formatValue(double v) {
        // With the default locale the decimal separator may be a comma, hence both ',' and '.'
        // count as zero-like below. Example: -0.004 at 2 decimals formats as "-0.00" and is
        // returned as "0.00".
        String s = String.format(Locale.getDefault(), "%." + decimals + "f", v);
        if (s.startsWith("-")) {
            String s1 = s.substring(1);
            for (int i = 0; i < s1.length(); i++) {
                char c = s1.charAt(i);
                if (c != '0' && c != ',' && c != '.') {
                    return s;
                }
            }
            return s.substring(1);
        }
        return s;
    }

    public double displayValue = Double.NaN;

    /** Eases [displayValue] toward [value]; returns true while it is still moving. */
    public boolean stepAnimation(long dt) {
        Double v = value;
        if (v == null) {
            // Without a value the animation stops and displayValue keeps its last position.
            return false;
        }

        if (Double.isNaN(displayValue)) {
            displayValue = v;
            return false;
        }

        // Frame-rate independent easing toward the live value.
        double t = 1 - Math.exp(-dt / 80.0);
        displayValue += (v - displayValue) * t;

        double range = maxValue - minValue;
        // Settled means within 0.2% of the range, e.g. 0.2 units for 0..100; the value then snaps
        // exactly to the reading.
        boolean settled = Math.abs(v - displayValue) <= range * 0.002;
        if (settled) displayValue = v;

        return !settled;
    }

    /**
     * After this the next draw rebuilds the background, and icons are redrawn on demand.
     */
    public final void clearCache() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        for (Bitmap b : bitmapCache.values()) {
            b.recycle();
        }
        bitmapCache.clear();
    }

    /** [v] normalized to [0,1] over min..max, clamped. */
    public final float normalize(double v) {
        return AppHelper.coerceInRangeFloat((float)((v - minValue) / (maxValue - minValue)), 0f, 1f);
    }

    public final SynchronizedLazy paint$delegate;

    public final Paint getTextPaint() {
        return (Paint) paint$delegate.getValue();
    }

    public Integer pickIndex(float x, float y) {
        return null;
    }

    public final void drawWarningText(Canvas c, String text, float w, float h) {
        // Widgets shorter than 80 scaled units show no warning.
        if(h<scale(80)) {
            return;
        }
        getTextPaint().setColor(theme.resolveColor(theme.accentColor, "warn"));
        getTextPaint().setTextSize(Math.min(scale(11), h*0.11F));

        float maxW = w - scale(8);
        float minTs = scale(9);
        // Shrinks by 8% per step until the text fits or reaches 9 scaled units.
        while (getTextPaint().measureText(text) > maxW && getTextPaint().getTextSize() > minTs) {
            getTextPaint().setTextSize(getTextPaint().getTextSize() * 0.92F);
        }

        // Still too wide: break into two lines at the first " — ".
        List<String> lines;
        if (getTextPaint().measureText(text) <= maxW) {
            lines = SupportUtils.singletonList(text);
        } else {
            // Splits only at the first " — "; the second line keeps the dash so it reads as a
            // continuation.
            String[] parts = text.split(" — ", 2);
            if (parts.length == 2) {
                lines = ArrayUtils.listOf(new String[]{parts[0], "— " + parts[1]});
            } else {
                lines = SupportUtils.singletonList(text);
            }
        }

        // Scale down if any line still too wide
        for(String l: lines) {
            // The text size is shared, so shrinking for one line also applies to the following
            // lines; the floor here is 6 scaled units.
            while (getTextPaint().measureText(l) > maxW && getTextPaint().getTextSize() > scale(6)) {
                getTextPaint().setTextSize(getTextPaint().getTextSize() * 0.92F);
            }
        }

        // The last line's baseline sits 20 scaled units above the bottom for tiles, 5 otherwise;
        // earlier lines stack upward by 1.1 times the text size.
        float boxH = h - scale(this.spec.type == GaugeType.TILE ? 20 : 5);
        float lineH = getTextPaint().getTextSize() * 1.1F;
        int i = 0;
        for(String l: lines) {
            float y = boxH - (lines.size() - 1 - i) * lineH;
            c.drawText(l, w/2, y, getTextPaint());
            i++;
        }
    }

    // Icon bitmaps keyed by name, colors, condition and size.
    public final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public final void drawCachedIcon(Canvas c, String name, RectF rect, int bg, int fg, String condition) {

        int sz = (int) Math.min(rect.width(), rect.height());
        if (sz <= 0)
            return;

        // The size is part of the key, so a resized rect gets its own bitmap rather than a scaled
        // one.
        String key = name + "|" + bg + "|" + fg + "|" + condition + "|" + sz;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            // Once more than 16 icons are cached, all are recycled and dropped before adding the
            // new one, so the cache never exceeds 17.
            if(bitmapCache.size()>16) {
                for (Bitmap old : bitmapCache.values()) old.recycle();
                bitmapCache.clear();
            }
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            VehicleIcons.drawIcon(new Canvas(bitmap), name, new RectF(0, 0, sz, sz), bg, fg, condition);

            bitmapCache.put(key, bitmap);
        }

        // Draw centered in rect
        c.drawBitmap(bitmap, rect.centerX() - sz / 2f, rect.centerY() - sz / 2f, null);
    }

    public long getFrameDelay(long dt) {
        return -1;
    }

    public final void setBounds(RectF rectF) {
        // A null background also forces this path, so bounds are reset even when unchanged.
        if (!rectF.equals(this.bounds) || this.cachedBitmap == null) {

            this.bounds.set(rectF);

            if (this.cachedBitmap != null) {
                this.cachedBitmap.recycle();
            }
            this.cachedBitmap = null;
        }
    }

    public static void fitTextSize(Paint p, String text,
                                    float maxWidth,
                                    float maxhight) {
        p.setTextSize(maxhight);
        float w = p.measureText(text);
        if (w > maxWidth && w > 0) {
            // Assumes width grows linearly with size: size 40 measuring 200 against a limit of 100
            // becomes 20. The w > 0 check avoids dividing by zero.
            p.setTextSize((maxhight * maxWidth / w));
        }
    }

    public static void drawCenteredText(Canvas c, String text, float x0, float y0, Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Ascent is negative and descent positive, so shifting by half their sum puts the middle
        // of the glyph box on y0.
        c.drawText(text, x0, y0 - (fm.ascent+fm.descent)*0.5F, p);
    }

    {
        paint$delegate = new SynchronizedLazy(new IndexedFactory(6));
    }

    public final Paint newTextPaint(int color, float textSize, boolean mono, Paint.Align textAlign) {
        Paint p = obtainPaint();
        p.setColor(color);
        p.setTextSize(textSize);
        p.setTextAlign(textAlign);
        p.setTypeface(mono ? GaugeStyle.condensedBold : GaugeStyle.condensedNormal);
        if(!mono) p.setLetterSpacing(0.08f);

        return p;
    }

    /** Default-argument form of [newTextPaint]: bit 4 of [mask] turns mono off, bit 8 centers. */
    public static Paint createTextPaint(ChartElement element, int color, float textSize, Paint.Align textAlign, int mask) {
        return element.newTextPaint(color, textSize, (mask & 4) == 0, (mask & 8) != 0 ? Paint.Align.CENTER : textAlign);
    }
}
