/*
 * Draws a gauge tile that shows a formatted value as text on a canvas, with a drive-mode variant
 * used when the spec icon is "awd". updateFromData (after super sets the value) keeps a base
 * sample for trend-enabled specs and turns it into a delta shown as an arrow. onDataChanged stores
 * a separate status line from a text or numeric reading. drawBackground paints the label, the
 * optional icon and the unit, and drawContent paints the value scaled to fit, then the trend and
 * the status line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Locale;

public final class AwdGauge extends ChartElement {
    /**
     * Text shown under the value; null hides the status line.
     */
    public String statusText;
    /**
     * Chooses the accent color for the status line when true and dimmed text when false.
     */
    public boolean statusOn;
    public long trendBaseTime;
    public double trendDelta;
    public final boolean isAwd;
    /**
     * Reference sample for the trend delta; NaN means no base has been taken yet.
     */
    public double trendBase;

    public AwdGauge(WidgetSpec widgetSpec, PidDef pidDef, GaugeStyle gaugeStyle) {
        super(widgetSpec, pidDef, gaugeStyle);
        AppHelper.checkNotNullParameter(gaugeStyle, "p");
        this.isAwd = AppHelper.areEqual(widgetSpec.icon, "awd");
        this.trendBase = Double.NaN;
    }

    @Override
    public final void drawBackground(Canvas canvas, float f, float f2) {
        super.drawBackground(canvas, f, f2);
        GaugeStyle gaugeStyle = this.theme;
        // Label size is 16% of the tile height, capped at 13 scaled units; with height 100 and
        // scale 1 that is min(16, 13) = 13.
        float fMin = Math.min(0.16f * f2, gaugeStyle.scale * 13);
        int labelColor;
        // Tiles shorter than 80 scaled units use the theme text color for the label, and taller
        // tiles use the gauge color at 85% alpha.
        if (f2 < scale(80.0f)) {
            labelColor = gaugeStyle.textColor;
        } else {
            labelColor = CarProfileManager.colorWithAlpha(this.color, 0.85f);
        }
        float f3 = 10;
        float scale = gaugeStyle.scale;
        Paint labelPaint = createTextPaint(this, labelColor, fMin, Paint.Align.LEFT, 4);
        canvas.drawText(this.label, scale * f3, 6 * scale + fMin, labelPaint);
        // The awd variant draws its icon in drawContent, so it is skipped here.
        if (!this.isAwd) {
            String icon = this.spec.icon;
            if (icon != null) {
                float left = scale * f3;
                int iconColor = this.color;
                drawCachedIcon(canvas, icon, new RectF(left, 0.42f * f2, 0.4f * f2 + left, 0.82f * f2), iconColor, iconColor, null);
            }
        }
        String str = this.unit;
        if (str.length() > 0) {
            canvas.drawText(str, f - f3 * scale, f2 - scale * 8, createTextPaint(this, gaugeStyle.dimColor, fMin, Paint.Align.RIGHT, 4));
        }
    }

    @Override
    public final void drawContent(Canvas canvas, float f, float f2) {
        String valueText = getDisplayText();
        Double d = this.value;
        GaugeStyle gaugeStyle = this.theme;
        int colorForValue;
        // With neither a number nor a text value, the reading is drawn dimmed.
        if (d == null && this.valueText == null) {
            colorForValue = gaugeStyle.dimColor;
        } else {
            String str = this.valueText;
            int i = this.color;
            String mappedColor;
            // A color mapped in spec.valueColors for the exact text wins. Otherwise colorForValue
            // picks from the numeric value, falling back to the theme text color when the spec has
            // no color.
            if (str != null && (mappedColor = (String) this.spec.valueColors.get(str)) != null) {
                colorForValue = gaugeStyle.resolveColor(i, mappedColor);
            } else {
                colorForValue = colorForValue(this.value, this.spec.color == null ? gaugeStyle.textColor : i);
            }
        }
        if (this.isAwd) {
            String str = this.valueText;
            float left = this.theme.scale * 10;
            RectF rectF = new RectF(left, f2 * 0.36f, (f2 * 0.42f) + left, 0.78f * f2);
            int iconBackground = CarProfileManager.colorWithAlpha(this.theme.textColor, 0.25f);
            String upper;
            if (str != null) {
                // Locale.ROOT keeps the uppercase form, and so the matches below, independent of
                // the device locale.
                upper = str.toUpperCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            } else {
                upper = null;
            }
            // Map the reported drive mode to the short label drawn on the icon; unknown modes are shown as reported
            if (upper != null) {
                switch (upper) {
                    case "4WD LOCK":
                        str = "4HLc";
                        break;
                    case "2WD":
                        str = "2H";
                        break;
                    case "4WD":
                        str = "4H";
                        break;
                    case "4WD LOW":
                        str = "4LLc";
                        break;
                    default:
                        break;
                }
            } else {
                str = null;
            }
            drawCachedIcon(canvas, "awd", rectF, colorForValue, iconBackground, str);
            float half = 0.5f * f2;
            float textSize = 0.34f * f2;
            Paint valuePaint = createTextPaint(this, colorForValue, textSize, null, 8);
            valuePaint.setTypeface(GaugeStyle.valueTypeface);
            // The value fits the width right of the icon and is centered there; with width 200 and
            // height 100, half is 50, the fit width is 129 and the center x is 125.
            fitTextSize(valuePaint, valueText, (f - half) * 0.86f, textSize);
            drawCenteredText(canvas, valueText, (f + half) / 2, f2 * 0.6f, valuePaint);
            return;
        }
        // Without the awd icon, a spec icon reserves 45% of the height on the left, and a status
        // line lifts the value baseline from 60% to 52% of the height.
        float iconWidth = this.spec.icon != null ? 0.45f * f2 : 0.0f;
        String str3 = this.statusText;
        float f3 = str3 != null ? f2 * 0.52f : f2 * 0.6f;
        float textSize = 0.5f * f2;
        Paint valuePaint = createTextPaint(this, colorForValue, textSize, null, 8);
        valuePaint.setTypeface(GaugeStyle.valueTypeface);
        fitTextSize(valuePaint, valueText, (f - iconWidth) * 0.8f, textSize);
        float centerX = (f + iconWidth) / 2;
        drawCenteredText(canvas, valueText, centerX, f3, valuePaint);
        if (this.spec.trend && this.value != null) {
            double d2 = this.trendDelta;
            // A zero delta counts as a rise and gets the up arrow and the good color; falls use a
            // fixed ARGB constant.
            boolean z2 = d2 >= 0.0d;
            String str4 = (z2 ? "▲ " : "▼ ").concat(formatValue(Math.abs(d2)));
            GaugeStyle trendStyle = this.theme;
            float trendX = f - trendStyle.scale * 10;
            float f4 = 0.32f * f2;
            Paint trendPaint = newTextPaint(z2 ? trendStyle.goodColor : -290244, f2 * 0.15f, true, Paint.Align.RIGHT);
            trendPaint.setTypeface(GaugeStyle.valueTypeface);
            canvas.drawText(str4, trendX, f4, trendPaint);
        }
        if (str3 != null) {
            int statusColor;
            if (this.statusOn) {
                GaugeStyle gaugeStyle2 = this.theme;
                statusColor = gaugeStyle2.resolveColor(gaugeStyle2.accentColor, this.spec.onColor);
            } else {
                statusColor = CarProfileManager.colorWithAlpha(this.theme.textColor, 0.7f);
            }
            float statusY = 0.86f * f2;
            float statusSize = f2 * 0.15f;
            Paint statusPaint = createTextPaint(this, statusColor, statusSize, null, 12);
            statusPaint.setTypeface(GaugeStyle.valueTypeface);
            statusPaint.setLetterSpacing(0.12f);
            // The status text is shrunk to fit 80% of the tile width.
            fitTextSize(statusPaint, str3, f * 0.8f, statusSize);
            drawCenteredText(canvas, str3, centerX, statusY, statusPaint);
        }
    }

    @Override
    public final long getFrameDelay(long j) {
        return -1;
    }

    @Override
    public final void onDataChanged(Reading reading) {
        Value value;
        if (reading != null) {
            value = reading.value;
        } else {
            value = null;
        }
        // Text readings set the status directly and mark it on when the text contains spec.onText.
        if (value instanceof TextElement) {
            this.statusText = ((TextElement) value).text;
            this.statusOn = TextUtils2.contains(this.statusText, this.spec.onText);
        } else if (value instanceof NumberValue) {
            // Numeric readings are on when non-zero and show spec.onText or spec.offText.
            boolean z = ((NumberValue) value).value == 0.0d;
            this.statusOn = !z;
            this.statusText = !z ? this.spec.onText : this.spec.offText;
        } else {
            if (value != null) {
                // Value types other than text and number are rejected.
                throw new ParcelException();
            }
            // A null reading clears only the text; statusOn is kept but goes unused while
            // statusText is null.
            this.statusText = null;
        }
    }

    @Override
    public final void updateFromData(Reading reading, long j) {
        super.updateFromData(reading, j);
        if (this.spec.trend) {
            Double d = this.value;
            if (d != null) {
                double dDoubleValue = d.doubleValue();
                // The first value seeds the base, so no delta is computed until one full interval
                // has passed.
                if (Double.isNaN(this.trendBase)) {
                    this.trendBase = dDoubleValue;
                    this.trendBaseTime = j;
                }
                // Recompute the trend at most every 5 seconds
                if (j - this.trendBaseTime >= 5000) {
                    // Example: base 80 at t=0 and value 86 at t=5200 give delta 6, with the new
                    // base 86 at 5200; between updates the previous delta stays on screen.
                    this.trendDelta = dDoubleValue - this.trendBase;
                    this.trendBase = dDoubleValue;
                    this.trendBaseTime = j;
                }
            }
        }
    }
}
