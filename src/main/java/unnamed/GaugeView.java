/*
 * Draws a gauge as a 124-degree arc centred on the top of the canvas, either as one band that
 * thickens along its sweep or as 56 separate segments. layoutGauge derives radius, centre,
 * thickness and a rotated sweep gradient from the view size, and buildArcPath and buildTicks turn
 * those into paths. drawBackground always re-lays out and paints the dim track, label and unit,
 * while drawContent lays out only if radius is still zero and then paints the lit part and the
 * value texts. onDataChanged stores a second reading that drawContent shows when the spec names a
 * separate valuePid.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;

import java.util.List;
import java.util.Locale;

/** Arc gauge, drawn either as a continuous band or as separate segments. */
public final class GaugeView extends ChartElement {

    /**
     * Canvas angles grow clockwise from the +x axis with y pointing down, so 208 to 332 degrees
     * (208 + 124) is an arc symmetric about 270, straight up from the centre.
     */
    public final float startAngle = 208f;
    public final float sweepAngle = 124f;

    /**
     * True only when spec.variant equals "segments"; both draw methods branch on it.
     */
    public final boolean segmented;

    /**
     * Per-segment paths and colours are read at indices 0 to 55, so each list or array must hold
     * at least 56 entries; buildTicks resets and refills the same Path objects.
     */
    public final SynchronizedLazy ticks;
    public final SynchronizedLazy tickColors;

    public final Path trackPath = new Path();
    public final Path valuePath = new Path();

    /**
     * Set by layoutGauge; a radius of 0 tells drawContent that layout has not run yet.
     */
    public float centerX;
    public float centerY;
    public float radius;
    public float innerOffset;
    public float outerOffset;
    public SweepGradient gradient;
    /**
     * Second reading set by onDataChanged; at most one of textValue and numericValue is non-null.
     */
    public String textValue;
    public Double numericValue;

    public GaugeView(WidgetSpec spec, PidDef defaults, GaugeStyle theme) {
        super(spec, defaults, theme);
        AppHelper.checkNotNullParameter(theme, "");
        this.segmented = AppHelper.areEqual(spec.variant, "segments");
        this.ticks = new SynchronizedLazy(new ObjectFactory(5));
        this.tickColors = new SynchronizedLazy(new ConfigurableTask(7, theme));
    }

    /** Builds the band from the start angle over the given fraction of the sweep; it gets thicker along the sweep. */
    public final void buildArcPath(Path path, float progress) {
        path.reset();
        // Resolution scales with the drawn fraction: 48 steps for the full sweep, so progress 0.5
        // gives 24 steps of about 2.6 degrees. Anything below 1/48 is clamped to one step, so the
        // division by steps never divides by zero.
        int steps = (int) (progress * 48);
        if (steps < 1) {
            steps = 1;
        }

        // Outer edge at full radius, walked from the start angle to start + sweep * progress.
        for (int index = 0; index <= steps; index++) {
            float t = (float) index / (float) steps;
            double angle = Math.toRadians(
                    this.startAngle + this.sweepAngle * t * progress
            );
            float x = (float) (this.centerX + this.radius * Math.cos(angle));
            float y = (float) (this.centerY + this.radius * Math.sin(angle));
            if (index == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }

        // Inner edge walked backwards so the outline closes into one band. Here t is the fraction
        // of the whole sweep, not of progress, so the thickness at any angle matches the full
        // track: it grows from innerOffset at the start to outerOffset at the end of the sweep.
        for (int index = steps; index >= 0; index--) {
            float t = index * progress / steps;
            double angle = Math.toRadians(this.startAngle + this.sweepAngle * t);
            float distance =
                    this.radius
                            - (this.innerOffset
                            + (this.outerOffset - this.innerOffset) * t);
            float x = (float) (this.centerX + distance * Math.cos(angle));
            float y = (float) (this.centerY + distance * Math.sin(angle));
            path.lineTo(x, y);
        }
        path.close();
    }

    public final void buildTicks() {
        // Each of the 56 slots spans 1/56 of the sweep; a segment fills 0.78 of its slot and
        // leaves a gap before the next one.
        for (int index = 0; index < 56; index++) {
            float t0 = (float) index / 56;
            float t1 =
                    (index + 0.78f) / 56;
            Path path = ((List<Path>) this.ticks.getValue()).get(index);
            path.reset();
            double angle0 = Math.toRadians(this.startAngle + this.sweepAngle * t0);
            double angle1 = Math.toRadians(this.startAngle + this.sweepAngle * t1);
            // Thickness is taken at the slot start t0 and held across the whole segment, so the
            // segments step up in thickness instead of tapering.
            float innerRadius =
                    this.radius - (this.innerOffset + (this.outerOffset - this.innerOffset) * t0);
            // The corners run outer start, outer end, inner end, inner start, which gives a closed
            // quadrilateral.
            float x0 = (float) (this.centerX + this.radius * Math.cos(angle0));
            float y0 = (float) (this.centerY + this.radius * Math.sin(angle0));
            path.moveTo(x0, y0);
            float x1 = (float) (this.centerX + this.radius * Math.cos(angle1));
            float y1 = (float) (this.centerY + this.radius * Math.sin(angle1));
            path.lineTo(x1, y1);
            float x2 = (float) (this.centerX + innerRadius * Math.cos(angle1));
            float y2 = (float) (this.centerY + innerRadius * Math.sin(angle1));
            path.lineTo(x2, y2);
            float x3 = (float) (this.centerX + innerRadius * Math.cos(angle0));
            float y3 = (float) (this.centerY + innerRadius * Math.sin(angle0));
            path.lineTo(x3, y3);
            path.close();
        }
    }

    /**
     * Must run before either path builder, because both read the centre, radius and offsets set
     * here.
     */
    public final void layoutGauge(float width, float height) {
        float halfScale = 0.46f;
        // The arc ends lie at cos(208) = -sin(62) times the radius from the centre, so dividing by
        // sin(sweep / 2) puts them 0.46 width either side of the centre, spanning 92% of the
        // width. For example, width 500 gives a radius of about 230 / 0.883 = 260.5.
        this.radius = (float) (
                ((halfScale) * width)
                        / Math.sin(Math.toRadians(this.sweepAngle / 2.0))
        );
        this.centerX = width / 2f;
        // Puts the top of the arc, centerY - radius, at 10% of the height.
        this.centerY = this.radius + (height * 0.1f);
        // Band thickness grows from 3% of the height at the start of the sweep to 20% at its end.
        this.innerOffset = height * 0.03f;
        halfScale = height * 0.2f;
        this.outerOffset = halfScale;

        this.buildArcPath(this.trackPath, 1.0f);

        // Colours run from textColor at the start to warnColor at 55% of the sweep, then
        // dangerColor from the end of the sweep onward.
        int[] gradientColors = {
                this.theme.textColor,
                this.theme.warnColor,
                this.theme.dangerColor,
                this.theme.dangerColor
        };
        // SweepGradient positions are fractions of a full turn, so sweep / 360 (about 0.344) marks
        // the end of the arc and 0.55 of that (about 0.189) marks the warn point.
        float positionBase = this.sweepAngle / 360.0f;
        float[] gradientPositions = {
                0.0f,
                0.55f * this.sweepAngle / 360.0f,
                positionBase,
                1.0f
        };
        SweepGradient gradientObject =
                new SweepGradient(
                        this.centerX,
                        this.centerY,
                        gradientColors,
                        gradientPositions
                );
        // SweepGradient position 0 lies on the +x axis; rotating by startAngle about the centre
        // moves it onto the arc start.
        Matrix matrix = new Matrix();
        matrix.setRotate(
                this.startAngle,
                this.centerX,
                this.centerY
        );
        gradientObject.setLocalMatrix(matrix);
        this.gradient = gradientObject;
    }

    /** Draws the filled arc or the lit segments, then the value texts sized to fit. */
    @Override
    public final void drawContent(Canvas canvas, float width, float height) {
        boolean isMediaElement;
        // Layout happens here only on a first draw that drawBackground has not already laid out;
        // later size changes rely on drawBackground calling layoutGauge again.
        if (this.radius == 0.0f) {
            this.layoutGauge(width, height);
            if (this.segmented) {
                this.buildTicks();
            }
        }

        String primaryText;
        if (this.segmented && !Double.isNaN(this.displayValue)) {
            // normalize is taken as a 0..1 fraction; truncating its product with 56 gives the lit
            // count, so 0.5 lights 28 segments.
            float progress = this.normalize(this.displayValue) * 56;
            int lit = (int) progress;
            for (int index = 0; index < lit; index++) {
                // index > 39.2 means index 40 and up, the segments past 70% of the 56; with smooth
                // on they get a 35% alpha outline drawn before, and so under, the fill.
                if (this.theme.smooth && index > 39.2f) {
                    canvas.drawPath(
                            ((List<Path>) this.ticks.getValue()).get(index),
                            this.strokePaint(
                                    CarProfileManager.colorWithAlpha(
                                            ((int[]) this.tickColors.getValue())[index],
                                            0.35f
                                    ),
                                    3 * this.theme.baseScale));
                }
                canvas.drawPath(
                        ((List<Path>) this.ticks.getValue()).get(index),
                        this.obtainFillPaint(((int[]) this.tickColors.getValue())[index])
                );
            }
        } else {
            if (!Double.isNaN(this.displayValue)) {
                float progress = this.normalize(this.displayValue);
                // Arcs below 0.3% of the sweep are not drawn.
                if (progress > 0.003f) {
                    this.buildArcPath(this.valuePath, progress);
                    if (this.theme.smooth) {
                        // The shader replaces the paint colour's RGB but the paint alpha still
                        // applies, so the glow shows the gradient at 25% alpha with a wider stroke
                        // under the fill.
                        Paint glowPaint =
                                this.strokePaint(
                                        CarProfileManager.colorWithAlpha(
                                                this.colorForValue(
                                                        this.value,
                                                        this.theme.textColor
                                                ),
                                                0.25f
                                        ),
                                        4 * this.theme.baseScale
                                );
                        glowPaint.setShader(this.gradient);
                        canvas.drawPath(this.valuePath, glowPaint);
                    }
                    Paint fillPaint = this.obtainFillPaint(this.theme.textColor);
                    fillPaint.setShader(this.gradient);
                    canvas.drawPath(this.valuePath, fillPaint);
                }
            }
        }

        WidgetSpec spec = this.spec;
        // The flag is true when valuePid is null or equals pid; false means a separate second
        // value is shown.
        if (!AppHelper.areEqual(spec.valuePid, spec.pid)
                && spec.valuePid != null) {
            isMediaElement = false;
        } else {
            isMediaElement = true;
        }

        // With a separate value, the main value and the unit from defaults go at the top left, at
        // 22% and 30% of the height.
        if (!isMediaElement) {
            primaryText = this.value != null
                    ? this.formatValue(this.value.doubleValue())
                    : "";

            float valueX = width * 0.06f;
            float valueY = height * 0.22f;
            Paint valuePaint = this.newTextPaint(this.theme.borderColor, 0.1125f * height, true, Paint.Align.LEFT);
            valuePaint.setTypeface(GaugeStyle.valueTypeface);
            canvas.drawText(
                    primaryText,
                    valueX,
                    valueY,
                    valuePaint
            );
            float unitTextSize = 0.0625f * height;
            PidDef defaults = this.defaults;
            String unit;
            if (defaults == null || (unit = defaults.unit) == null) {
                unit = "";
            }
            Paint unitPaint = ChartElement.createTextPaint(
                    this,
                    this.theme.dimColor,
                    unitTextSize,
                    Paint.Align.LEFT,
                    4
            );
            canvas.drawText(
                    unit,
                    valueX,
                    0.3f * height,
                    unitPaint
            );
        }

        // The centre text is the second reading (textValue first, then numericValue) when a
        // separate valuePid is set, and getDisplayText otherwise.
        String dataPointText =
                !isMediaElement
                        ? (this.textValue != null ? this.textValue :
                        this.numericValue != null ? String.format(Locale.getDefault(), "", this.numericValue) : "") :
                        this.getDisplayText();

        float baselineY = height * 0.64f;
        Paint dataPointPaint = ChartElement.createTextPaint(
                this,
                this.theme.borderColor,
                height * 0.42f,
                null,
                8
        );
        dataPointPaint.setTypeface(GaugeStyle.valueTypeface);
        // The centred text at 64% of the height is fitted against 0.55 of the width with 0.42 of
        // the height as its size.
        ChartElement.fitTextSize(
                dataPointPaint,
                dataPointText,
                0.55f * width,
                height * 0.42f
        );
        ChartElement.drawCenteredText(
                canvas,
                dataPointText,
                width / 2f,
                baselineY,
                dataPointPaint
        );
    }

    /** Draws the empty track or the dimmed segments, the label and the unit. */
    @Override
    public final void drawBackground(Canvas canvas, float width, float height) {
        boolean isMediaElement;
        // The parent background is drawn first, so the track and texts land on top of it.
        super.drawBackground(canvas, width, height);
        // Runs on every background draw, which picks up size changes and rebuilds the track path
        // and gradient.
        this.layoutGauge(width, height);

        // All 56 segments at 13% alpha form the unlit track; drawContent paints the lit ones over
        // them.
        if (this.segmented) {
            this.buildTicks();
            for (int index = 0; index < 56; index++) {
                canvas.drawPath(
                        ((List<Path>) this.ticks.getValue()).get(index),
                        this.obtainFillPaint(
                                CarProfileManager.colorWithAlpha(
                                        ((int[]) this.tickColors.getValue())[index],
                                        0.13f
                                )
                        )
                );
            }
        } else {
            canvas.drawPath(
                    this.trackPath,
                    this.obtainFillPaint(
                            CarProfileManager.colorWithAlpha(
                                    this.theme.goodColor,
                                    0.1f
                            )
                    )
            );
        }

        WidgetSpec spec = this.spec;
        if (spec.valuePid != null
                && !AppHelper.areEqual(spec.valuePid, spec.pid)) {
            isMediaElement = false;
        } else {
            isMediaElement = true;
        }

        float labelTextSize;
        // A lone value gets a larger label, 12% of the height against 7% when a second value is
        // shown.
        if (isMediaElement) {
            labelTextSize = height * 0.12f;
        } else {
            labelTextSize = 0.07f * height;
        }

        String labelText = this.label;
        Paint labelPaint = ChartElement.createTextPaint(
                this,
                this.theme.dimColor,
                labelTextSize,
                null,
                12
        );
        labelPaint.setTypeface(GaugeStyle.valueTypeface);
        ChartElement.fitTextSize(
                labelPaint,
                this.label,
                width * 0.8f,
                labelTextSize
        );
        ChartElement.drawCenteredText(
                canvas,
                labelText,
                width / 2f,
                height * 0.92f,
                labelPaint
        );

        // Uses spec.unit, not the defaults.unit that drawContent shows; it is drawn at 80% of the
        // width only when non-empty.
        String unit = this.spec.unit != null ? this.spec.unit : "";
        if (unit.length() > 0) {
            float unitTextSize =
                    isMediaElement
                            ? height * 0.1f
                            : 0.07f * height;
            Paint unitPaint = ChartElement.createTextPaint(
                    this,
                    this.theme.dimColor,
                    unitTextSize,
                    Paint.Align.LEFT,
                    4
            );
            unitPaint.setTypeface(GaugeStyle.valueTypeface);
            canvas.drawText(
                    unit,
                    width * 0.8f,
                    height * 0.72f,
                    unitPaint
            );
        }
    }

    /**
     * A NumberValue is converted through secondaryCache and must yield a Double, a TextElement
     * keeps its text, null clears both, and any other value type throws IllegalStateException.
     */
    @Override
    public final void onDataChanged(Reading reading) {
        Object value = reading != null ? reading.value : null;
        if (value instanceof NumberValue) {
            this.numericValue = (Double) this.secondaryCache.convert(((NumberValue) value).value);
            this.textValue = null;
        } else if (value instanceof TextElement) {
            this.numericValue = null;
            this.textValue = ((TextElement) value).text;
        } else {
            if (value != null) {
                throw new IllegalStateException();
            }
            this.numericValue = null;
            this.textValue = null;
        }
    }
}
