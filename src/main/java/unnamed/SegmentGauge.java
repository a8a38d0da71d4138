/*
 * Draws a gauge as a row of rising segments on the left three quarters of the area and the current
 * value as large text on the right. drawBackground lays out the segments, paints them all faintly
 * and adds scale ticks and the label. drawContent fills as many segments as the normalized value
 * covers, then draws the text; it lays out first if no layout exists yet. layoutSegments computes
 * the shared segment rectangles and colors. In the danger color the filled segments blink, and
 * stepAnimation keeps asking for frames while that holds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/** Barra-gauge por segmentos (un cuadradito por tramo), con el valor en grande a la derecha. */
public final class SegmentGauge extends ChartElement {
	public final int segmentCount;
	public final RectF[] segments;
	public final int[] segmentColors;
	/**
	 * Right-hand text area; it stays empty until layoutSegments runs, and drawContent treats an
	 * empty area as a sign that layout is still needed.
	 */
	public RectF bounds2;

	public SegmentGauge(WidgetSpec widgetSpec, PidDef value, GaugeStyle theme) {
		super(widgetSpec, value, theme);
		AppHelper.checkNotNullParameter(theme, "p");
		segmentCount = 32;
		RectF[] rectFArr = new RectF[32];
		for (int i2 = 0; i2 < 32; i2++) {
			rectFArr[i2] = new RectF();
		}
		segments = rectFArr;
		segmentColors = new int[segmentCount];
		bounds2 = new RectF();
	}

	public final void layoutSegments(float f, float f2) {
		GaugeStyle p = this.theme;
		float scale = p.baseScale;
		// Margin of 10 scale units and gap of 3; segments fill up to 74% of the width and lie
		// between 22% and 78% of the height.
		float f3 = 10 * scale;
		float f4 = 0.74f * f;
		float f5 = 0.22f * f2;
		float f6 = 0.78f * f2;
		float gap = scale * 3;
		int i = this.segmentCount;
		float f7 = i - 1;
		float f8 = i;
		// Each segment takes an equal share of the segment area after the margin and 31 gaps; for
		// example, width 1000 at scale 1 gives (740 - 10 - 93) / 32, about 19.9.
		float f9 = (f4 - f3 - gap * f7) / f8;
		for (int i2 = 0; i2 < i; i2++) {
			float f10 = i2;
			float f11 = (f9 + gap) * f10 + f3;
			// Bottoms align at 78% of the height, and the height grows linearly from 45% of the
			// band for segment 0 to the full band for segment 31.
			this.segments[i2].set(f11, f6 - (f6 - f5) * (0.55f * f10 / f7 + 0.45f), f11 + f9, f6);
			double min = this.minValue;
			// Midpoint value of this segment's slice of the range; with range 0 to 8000, segment 0
			// gives 125 and segment 31 gives 7875.
			double max = ((i2 + 0.5d) * (this.maxValue - min)) / i + min;
			// The blend factor climbs from 0 and caps at 1 from segment 24 on, since 24 / (0.75 *
			// 32) is 1.
			float f12 = f10 / (0.75f * f8);
			if (f12 > 1.0f) {
				f12 = 1.0f;
			}
			int color = p.textColor;
			int iBlend = CarProfileManager.blendColors(color, p.warnColor, f12);
			// Segments 0 to 15 keep the plain text color; from 16 on the color blends toward
			// warnColor, for example 16/24 of the way at segment 16.
			if (!(i2 < i * 0.5d)) {
				color = iBlend;
			}
			// The zone color is looked up at the segment's midpoint, with the gradient color
			// passed as the second argument.
			this.segmentColors[i2] = colorForValue(Double.valueOf(max), color);
		}
		// The text area runs from one margin past the segment area to one margin before the right
		// edge, at full height.
		this.bounds2 = new RectF(f4 + f3, 0.0f, f - f3, f2);
	}

	@Override // unnamed.ChartElement
	public final void drawContent(Canvas canvas, float f, float f2) {
		if (this.bounds2.isEmpty()) {
			layoutSegments(f, f2);
		}
		GaugeStyle p = this.theme;
		// A NaN display value fills no segments.
		float f3 = Double.isNaN(this.displayValue) ? 0.0f : normalize(this.displayValue);
		int i = this.segmentCount;
		// Filled count is the normalized value times 32, truncated and kept within 0 to 32; for
		// example, 0.5 fills 16 and 0.99 fills 31.
		int iCoerceInRangeInt = AppHelper.coerceInRangeInt((int) (f3 * i), 0, i);
		// En zona de peligro los segmentos parpadean
		if (this.spec.zones.isEmpty() || this.value == null || colorForValue(this.value, -1) != p.dangerColor || (SystemClock.uptimeMillis() / 120) % 2 != 0) {
			for (int i2 = 0; i2 < iCoerceInRangeInt; i2++) {
				if (p.smooth) {
					float f4 = p.baseScale * 1.5f;
					// In smooth mode a 35% alpha outline, 3 scale units wide, is drawn before each
					// fill.
					canvas.drawRoundRect(this.segments[i2], f4, f4, strokePaint(CarProfileManager.colorWithAlpha(this.segmentColors[i2], 0.35f), 3 * p.baseScale));
				}
				float f5 = p.baseScale * 1.5f;
				canvas.drawRoundRect(this.segments[i2], f5, f5, obtainFillPaint(this.segmentColors[i2]));
			}
		}
		String displayText = getDisplayText();
		int iColorForValue = colorForValue(this.value, p.borderColor);
		float fCenterX = this.bounds2.centerX();
		float fCenterY = this.bounds2.centerY();
		float f6 = f2 * 0.62f;
		Paint paintCreateTextPaint = ChartElement.createTextPaint(this, iColorForValue, f6, null, 8);
		ChartElement.fitTextSize(paintCreateTextPaint, displayText, this.bounds2.width(), f6);
		ChartElement.drawCenteredText(canvas, displayText, fCenterX, fCenterY, paintCreateTextPaint);
	}

	@Override // unnamed.ChartElement
	public final void drawBackground(Canvas canvas, float f, float f2) {
		super.drawBackground(canvas, f, f2);
		layoutSegments(f, f2);
		for (int i = 0; i < this.segmentCount; i++) {
			float f3 = this.theme.baseScale * 1.5f;
			canvas.drawRoundRect(this.segments[i], f3, f3, obtainFillPaint(CarProfileManager.colorWithAlpha(this.segmentColors[i], 0.12f)));
		}
		double d = this.maxValue - this.minValue;
		double nice = CoreUtils.niceStep(d);
		Paint paintCreateTextPaint = ChartElement.createTextPaint(this, this.theme.dimColor, 0.13f * f2, null, 8);
		// When maxValue reaches 1000, tick values are printed divided by 1000 and the label gets a
		// ×1000 suffix.
		double d2 = this.maxValue >= 1000.0d ? 1000.0d : 1.0d;
		// Ticks start at the first multiple of the step at or above minValue; the 1e-9 slack keeps
		// a tick at maxValue despite rounding.
		for (double dCeil = Math.ceil(this.minValue / nice) * nice; dCeil <= this.maxValue + 1.0E-9d; dCeil += nice) {
			float f4 = this.segments[0].left;
			float f5 = this.segments[this.segmentCount - 1].right;
			// Each tick is placed across the segment span by its normalized value, with its
			// baseline at 95% of the height.
			canvas.drawText(CoreUtils.formatNumber(dCeil / d2), f4 + ((f5 - f4) * normalize(dCeil)), f2 * 0.95f, paintCreateTextPaint);
		}
		String str = this.label;
		if (d2 > 1.0d) {
			str = CommonUtils.concatTwo(str, " \u00d71000");
		}
		float f6 = this.segments[0].left;
		Paint.Align align = Paint.Align.LEFT;
		canvas.drawText(str, f6, 0.16f * f2, ChartElement.createTextPaint(this, this.theme.dimColor, f2 * 0.12f, align, 4));
	}

	@Override // unnamed.ChartElement
	public final boolean stepAnimation(long j) {
		boolean zStepAnimation = super.stepAnimation(j);
		// Danger-color values keep the animation running, so the blink goes on after the base
		// animation has finished.
		boolean z = (this.spec.zones.isEmpty() || this.value == null || colorForValue(this.value, -1) != this.theme.dangerColor) ? false : true;
		return zStepAnimation || z;
	}
}
