/*
 * Draws a circular gauge as an arc with its opening at the bottom. drawBackground lays out the
 * geometry and paints the static parts: the track, zone bands, zero marker, icon, label, unit and
 * min/max captions. drawContent paints the current value's readout and a filled arc from the zero
 * point or arc start to the value. Both methods share the layout fields set by layoutArc.
 * drawContent runs layoutArc itself only when arcRadius is still zero, so it also works if no
 * background pass ran first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;

import java.util.Iterator;

/** Arc sweep gauge with zone color bands and a big center readout. */
public final class ArcGauge extends ChartElement {
    public final float startAngle;
    public final float sweepAngle;
    public float centerX;
    public float centerY;
    public float arcStroke;
    public float arcRadius;
    public RectF arcBounds;
    public SweepGradient sweepShader;

    public ArcGauge(WidgetSpec widgetSpec, PidDef pidDef, GaugeStyle gaugeStyle) {
        super(widgetSpec, pidDef, gaugeStyle);
        AppHelper.checkNotNullParameter(gaugeStyle, "p");
        // Canvas angles run clockwise from three o'clock. Starting at 135° and sweeping 270° gives
        // an arc from lower left, over the top, to lower right, with the gap at the bottom.
        this.startAngle = 135.0f;
        this.sweepAngle = 270.0f;
        this.arcBounds = new RectF();
    }

    public final void layoutArc(float width, float height) {
        // Worked example: 400×300 gives min 150, radius 132, center (200, 157.92) after the 6%
        // downward shift, and stroke 19.8. The bounds are inset by half the stroke (9.9) so the
        // stroke's outer edge stays on the radius.
        float min = Math.min(width, height) / 2;
        this.arcRadius = 0.88f * min;
        this.centerX = width / 2.0f;
        this.centerY = (0.06f * this.arcRadius) + (height / 2.0f);
        this.arcStroke = this.arcRadius * 0.15f;
        this.arcBounds = new RectF((this.centerX - this.arcRadius) + (this.arcStroke / 2), (this.centerY - this.arcRadius) + (this.arcStroke / 2), (this.centerX + this.arcRadius) - (this.arcStroke / 2), (this.centerY + this.arcRadius) - (this.arcStroke / 2));
        this.sweepShader = CoreUtils.createSweepGradient(this.centerX, this.centerY, this.startAngle, this.sweepAngle, this.theme.accentColor, this.theme.secondaryColor);
    }

    @Override
    public final void drawContent(Canvas canvas, float width, float height) {
        float zeroPosition;
        // A zero radius means layoutArc has not run yet.
        if (arcRadius == 0.0f) {
            layoutArc(width, height);
        }
        int colorForValue = colorForValue(value, this.theme.borderColor);
        String displayText = getDisplayText();
        Paint createTextPaint = ChartElement.createTextPaint(this, colorForValue, this.arcRadius * 0.4f, null, 8);
        // Fits the readout to a width of 1.15 radii, with 0.4 radii as the starting size.
        ChartElement.fitTextSize(createTextPaint, displayText, 1.15f * this.arcRadius, this.arcRadius * 0.4f);
        ChartElement.drawCenteredText(canvas, displayText, this.centerX, this.centerY + (0.08f * this.arcRadius), createTextPaint);
        // For NaN the readout is still drawn, but no value arc is.
        if (Double.isNaN(displayValue)) {
            return;
        }
        // Ranges crossing zero sweep from the zero point instead of the arc start.
        if (minValue < 0.0d && maxValue > 0.0d) {
            zeroPosition = normalize(0.0d);
        } else {
            zeroPosition = 0.0f;
        }
        float valuePosition = normalize(displayValue);
        float min = Math.min(zeroPosition, valuePosition);
        float arcStart = (this.sweepAngle * min) + this.startAngle;
        float arcSweep = Math.abs(valuePosition - zeroPosition) * this.sweepAngle;
        // Arcs smaller than half a degree are not drawn at all.
        if (arcSweep < 0.5f) {
            return;
        }
        // In smooth themes a wider arc (1.6× stroke) in the secondary color at 22% alpha is drawn
        // first, so the main arc sits on top of it.
        if (this.theme.smooth) {
            Typeface typeface = GaugeStyle.valueTypeface;
            Paint glowPaint = strokePaint(CarProfileManager.colorWithAlpha(this.theme.secondaryColor, 0.22f), this.arcStroke * 1.6f);
            glowPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(this.arcBounds, arcStart, arcSweep, false, glowPaint);
        }
        Paint sweepPaint = strokePaint(this.theme.accentColor, this.arcStroke);
        sweepPaint.setStrokeCap(Paint.Cap.BUTT);
        // Butt caps end the arc exactly at the computed angles. The sweep shader is the one built
        // in the last layoutArc call.
        sweepPaint.setShader(this.sweepShader);
        canvas.drawArc(this.arcBounds, arcStart, arcSweep, false, sweepPaint);
    }

    @Override
    public final void drawBackground(Canvas canvas, float width, float height) {
        super.drawBackground(canvas, width, height);
        // Layout is redone on every background pass so size changes take effect. This also sets
        // arcRadius, which lets drawContent skip its own layout.
        layoutArc(width, height);
        Typeface typeface = GaugeStyle.valueTypeface;
        Paint trackPaint = strokePaint(CarProfileManager.colorWithAlpha(this.theme.goodColor, 0.13f), this.arcStroke);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, trackPaint);
        RectF rectF = new RectF(this.arcBounds);
        // Zone bands sit on a rectangle inset by 0.85 stroke, inside the track, and are drawn at a
        // quarter of the stroke width. Each band sweeps from the angle of zone.from to that of
        // zone.to.
        rectF.inset(this.arcStroke * 0.85f, this.arcStroke * 0.85f);
        Iterator iterator = this.spec.zones.iterator();
        while (iterator.hasNext()) {
            Zone zone = (Zone) iterator.next();
            float zoneStart = this.startAngle + (this.sweepAngle * normalize(zone.from));
            Paint zonePaint = strokePaint(this.theme.resolveColor(this.theme.warnColor, zone.color), this.arcStroke * 0.25f);
            zonePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(rectF, zoneStart, ((this.startAngle + (this.sweepAngle * normalize(zone.to))) - zoneStart), false, zonePaint);
        }
        int dimColor = this.theme.dimColor;
        // Zero marker for ranges that cross zero.
        if (minValue < 0.0d && maxValue > 0.0d) {
            // The zero tick runs radially from 1.15 strokes inside the radius to baseScale beyond
            // it, at the angle where normalize(0) lands.
            double angle = Math.toRadians((this.sweepAngle * normalize(0.0d)) + this.startAngle);
            float inner = this.arcRadius - (this.arcStroke * 1.15f);
            float outer = this.arcRadius + this.theme.baseScale;
            canvas.drawLine((float) ((Math.cos(angle) * inner) + this.centerX), (float) ((Math.sin(angle) * inner) + this.centerY), (float) ((Math.cos(angle) * outer) + this.centerX), (float) ((Math.sin(angle) * outer) + this.centerY), strokePaint(dimColor, this.theme.baseScale * 2));
        }
        if (this.spec.icon != null) {
            // The icon box is 0.28 radii wide and spans from 0.62 to 0.34 radii above the center.
            drawCachedIcon(canvas, this.spec.icon, new RectF(this.centerX - (0.14f * this.arcRadius), this.centerY - (0.62f * this.arcRadius), this.centerX + (0.14f * this.arcRadius), this.centerY - (0.34f * this.arcRadius)), dimColor, dimColor, null);
        }
        Paint createTextPaint = ChartElement.createTextPaint(this, dimColor, this.arcRadius * 0.1f, null, 12);
        ChartElement.drawCenteredText(canvas, this.label, this.centerX, this.centerY - (0.22f * this.arcRadius), createTextPaint);
        if (this.unit.length() > 0) {
            createTextPaint = ChartElement.createTextPaint(this, dimColor, this.arcRadius * 0.11f, null, 12);
            ChartElement.drawCenteredText(canvas, this.unit, this.centerX, this.centerY + (0.38f * this.arcRadius), createTextPaint);
        }
        Paint tickPaint = ChartElement.createTextPaint(this, dimColor, this.arcRadius * 0.1f, null, 8);
        // The min and max captions sit 0.5 radii left and right of center and 0.8 radii below it,
        // near the two ends of the arc.
        ChartElement.drawCenteredText(canvas, formatValue(this.minValue), this.centerX - (0.5f * this.arcRadius), this.centerY + (0.8f * this.arcRadius), tickPaint);
        ChartElement.drawCenteredText(canvas, formatValue(this.maxValue), this.centerX + (0.5f * this.arcRadius), this.centerY + (0.8f * this.arcRadius), tickPaint);
    }
}
