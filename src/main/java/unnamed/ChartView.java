/*
 * Draws one of two things, fixed by which constructor ran: mode 0 plots a history of numbers as a
 * filled line over a 0 to 20 grid, and mode 1 paints a header bar with the brand, the vehicle name
 * and title, a clock and a connection-status dot. The Object fields change meaning with the mode
 * and are cast back on use, so onDraw must read each field as the type its mode's constructor
 * stored. In mode 1 the ticker built in the constructor is posted when the view is attached and
 * removed when it is detached. The shared paint is reconfigured on each text, dot or bar draw, so
 * its settings are whatever the last draw left.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import com.minenia.ui.EconomyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A view with two modes chosen by the constructor: a scrolling history chart
 * (mode 0) or a header bar with the brand, a subtitle, the title, a clock and
 * the connection status (mode 1).
 */
public final class ChartView extends View {
	/**
	 * Set to 0 or 1 by the constructors; onDraw sends every value other than 0 to the header
	 * branch, and only 1 posts or removes the ticker.
	 */
	public final int mode;
	/** Mode 0: the {@link ArrayDeque2} of values; mode 1: the activity. */
	public final Object historyOrActivity;
	/** Mode 0: line paint; mode 1: title text. */
	public final Object linePaintOrTitle;
	/**
	 * Scale factor from dp to pixels; at density 2 the 16 dp header margin becomes 32 px.
	 */
	public final float density;
	/**
	 * Mode 0 uses this only for grid lines; mode 1 shares it for text, the status dot and the
	 * gradient bar.
	 */
	public final Paint paint;
	/** Mode 0: fill paint; mode 1: clock format. */
	public final Object fillPaintOrClock;
	/** Mode 0: label paint; mode 1: subtitle text. */
	public final Object labelPaintOrSubtitle;
	/** Mode 0: optional {@link ChartScale}; mode 1: the task posted while attached. */
	public Object scaleOrTicker;

	/** Header bar. */
	public ChartView(Activity activity, String title) {
		super(activity);
		mode = 1;
		historyOrActivity = activity;
		linePaintOrTitle = title;
		density = getResources().getDisplayMetrics().density;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, as in every Paint this class creates.
		paint = new Paint(1);
		// A 24-hour clock with Locale.US, so the digits do not follow the device locale.
		fillPaintOrClock = new SimpleDateFormat("HH:mm", Locale.US);
		// The vehicle name is read once here, and the header keeps showing this text for the life
		// of the view.
		labelPaintOrSubtitle = DashboardStore.getVehicle(activity).name();
		scaleOrTicker = new TaskRunnable(7, this);
	}

	/** Text drawn with the emphasis font; bit 0x40 of flags selects left alignment. */
	public static float drawTextDefaults(ChartView view, Canvas canvas, String text, float x, float y,
	                                     float size, int color, int flags) {
		// Always uses the bold face; 192 (0xC0) has bit 0x40 and draws left-aligned, while 128
		// (0x80) lacks it and draws right-aligned.
		return view.drawText(canvas, text, x, y, size, color, (flags & 0x40) == 0, true);
	}

	/**
	 * Returns the text's width in pixels under the same settings it drew with, so callers can
	 * place the next item beside it.
	 */
	public float drawText(Canvas canvas, String text, float x, float y, float size, int color,
	                      boolean alignRight, boolean emphasized) {
		// Size is taken in dp: 22 at density 2 draws 44 px text.
		paint.setTextSize(size * density);
		paint.setColor(color);
		Typeface typeface = emphasized ? GaugeStyle.condensedBold : GaugeStyle.condensedNormal;
		paint.setTypeface(typeface);
		paint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
		canvas.drawText(text, x, y, paint);
		return paint.measureText(text);
	}

	@Override
	public void onAttachedToWindow() {
		switch (mode) {
			case 1:
				super.onAttachedToWindow();
				// Posting is paired with removeCallbacks on detach, so a detached header leaves no
				// pending ticker task.
				post((TaskRunnable) scaleOrTicker);
				return;
			default:
				super.onAttachedToWindow();
				return;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		switch (mode) {
			case 1:
				removeCallbacks((TaskRunnable) scaleOrTicker);
				super.onDetachedFromWindow();
				return;
			default:
				super.onDetachedFromWindow();
				return;
		}
	}

	/** Metric history chart. */
	public ChartView(EconomyActivity ctx) {
		super(ctx);
		mode = 0;
		// Starts empty, and the chart draws no line until it holds at least two values.
		historyOrActivity = new ArrayDeque2();
		density = ctx.getResources().getDisplayMetrics().density;

		Paint gridPaint = new Paint(1);
		gridPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(30, 36, 46)));
		gridPaint.setStrokeWidth(density);
		paint = gridPaint;

		Paint linePaint = new Paint(1);
		linePaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)));
		linePaint.setStyle(Paint.Style.STROKE);
		// Line is 2.5 dp wide with round joins, so sharp turns between points are not mitered.
		linePaint.setStrokeWidth(2.5F * density);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaintOrTitle = linePaint;

		Paint fillPaint = new Paint(1);
		// Alpha 45 of 255 gives a faint fill under the line, using the line's base colour.
		fillPaint.setColor(DashUtils.adjustColorForTheme(Color.argb(45, 34, 211, 238)));
		fillPaintOrClock = fillPaint;

		Paint labelPaint = new Paint(1);
		labelPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(110, 120, 130)));
		labelPaint.setTextSize(10 * density);
		labelPaintOrSubtitle = labelPaint;
	}

	@Override
	public final void onDraw(Canvas c) {
		switch (mode) {
			case 0: {
				// Plot area runs from 6 dp below the top to 4 dp above the bottom, with 26 dp kept
				// on the left for labels; at height 100 px and density 2 that is y 12 to 92 and x
				// from 52.
				float d = density;
				float top = 6 * d;
				float height = getHeight();
				float labelOffset = 4 * d;
				float bottom = height - labelOffset;
				float left = 26 * d;
				Tracker scale = (Tracker) scaleOrTicker;
				// With an inverted scale, the plotted values go through the converter and the
				// labels show raw 0, 10 and 20; otherwise only the labels are converted, when a
				// converter exists.
				boolean convertValues = scale != null && scale.inverted;
				for (Number number : (List<Number>) ArrayUtils.listOf(new Integer[]{0, 10, 20})) {
					int g = number.intValue();
					// Grid value 10 at top 12 and bottom 92 gives y = 92 − 80 × 10 / 20 = 52,
					// halfway up.
					float y = bottom - (bottom - top) * g / 20.0F;
					// Grid labels are converted only when the values themselves are not.
					double shown;
					if (convertValues) {
						shown = g;
					} else {
						Tracker current = (Tracker) scaleOrTicker;
						if (current != null && current.converter != null) {
							shown = ((Number) current.converter.accept((double) g)).doubleValue();
						} else {
							shown = g;
						}
					}
					c.drawLine(left, y, getWidth(), y, paint);
					// Labels sit 2 dp from the left edge, 4 dp below their line, rounded to whole
					// numbers.
					c.drawText(String.format("%.0f", shown), 2 * d, y + labelOffset, (Paint) labelPaintOrSubtitle);
				}
				ArrayDeque2 history = (ArrayDeque2) historyOrActivity;
				if (history.size >= 2) {
					// The plot width is split into 119 gaps, so 120 points span exactly from the
					// left edge to the right edge.
					float step = (getWidth() - left) / 119f; // room for 120 points
					// The newest point always lands on the right edge; at width 400 and left 52,
					// step ≈ 2.92, so 10 points start at 400 − 9 × 2.92 ≈ 373.7.
					float startX = getWidth() - (history.size - 1) * step;
					Path line = new Path();
					Iterator iterator = history.iterator();
					int i = 0;
					while (iterator.hasNext()) {
						double value = ((Number) iterator.next()).doubleValue();
						if (convertValues) {
							Tracker current = (Tracker) scaleOrTicker;
							Object converted = current.converter.accept(value);
							double convertedValue = ((Number) converted).doubleValue();
							// Values that can't be shown are pinned to the top of the chart.
							value = Double.isInfinite(convertedValue) || Double.isNaN(convertedValue)
								? 20.0 : (Double) converted;
						}
						float x = startX + i * step;
						// Values are clamped to 0..20 before scaling, so 25 is drawn at the top
						// and −3 at the bottom.
						float y = bottom - (bottom - top) * (float) (AppHelper.coerceInRangeDouble(value, 0.0, 20.0) / 20.0);
						if (i++ == 0) {
							line.moveTo(x, y);
						} else {
							line.lineTo(x, y);
						}
					}
					// Copies the line and closes it down to the bottom at both ends to make the
					// area under the curve; the fill is painted first so the line stays on top.
					Path filled = new Path(line);
					filled.lineTo(getWidth(), bottom);
					filled.lineTo(startX, bottom);
					filled.close();
					c.drawPath(filled, (Paint) fillPaintOrClock);
					c.drawPath(line, (Paint) linePaintOrTitle);
				}
				return;
			}
			default: {
				c.drawColor(DashUtils.adjustColorForTheme(Color.rgb(5, 7, 10)));
				float height = getHeight();
				float d = density;
				float margin = 16;
				float x = margin * d;
				int accent = DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238));
				float baseline = height - 13 * d;
				// The brand starts 16 dp from the left, with its baseline 13 dp above the bottom,
				// and its returned width places the title.
				float brandWidth = drawTextDefaults(this, c, "MineNia", x, baseline, 22.0F, accent, 192);
				float gap = 8;
				// The title starts 8 dp after the brand's end.
				float titleX = x + (density * gap + brandWidth);
				drawTextDefaults(this, c,
					CommonUtils.concat("\u00b7 ", (String) labelPaintOrSubtitle, " \u00b7 ", (String) linePaintOrTitle),
					titleX, baseline, 22.0F, DashUtils.adjustColorForTheme(Color.rgb(238, 242, 246)), 192);
				// The clock is formatted at draw time, so the shown time changes only when the
				// view is redrawn.
				String time = ((SimpleDateFormat) fillPaintOrClock).format(new Date());
				float timeWidth = drawTextDefaults(this, c, time, getWidth() - density * margin, baseline, 20.0F,
					DashUtils.adjustColorForTheme(Color.rgb(238, 242, 246)), 128);
				ConnectionState state = DashboardStore.INSTANCE.getConnection((Activity) historyOrActivity).state.state;
				float width = getWidth();
				// The status text is right-aligned so it ends 14 dp left of the clock's left edge.
				float statusX = width - margin * density - timeWidth - 14 * density;
				float statusWidth = drawText(c, Strings.translate(state.label), statusX, baseline, 15.0F,
					DashUtils.adjustColorForTheme(Color.rgb(139, 149, 163)), true, false);
				// Ordinal 4 picks one colour, 3 or 5 a second, and every other state the grey used
				// by the status text.
				int ordinal = state.ordinal();
				int dotColor;
				if (ordinal == 4) {
					dotColor = DashUtils.adjustColorForTheme(Color.rgb(52, 211, 153));
				} else if (ordinal == 3 || ordinal == 5) {
					dotColor = DashUtils.adjustColorForTheme(Color.rgb(251, 191, 36));
				} else {
					dotColor = DashUtils.adjustColorForTheme(Color.rgb(139, 149, 163));
				}
				paint.setColor(dotColor);
				// The 4 dp dot is centred 8 dp left of the status text and 5 dp above the
				// baseline.
				c.drawCircle(statusX - statusWidth - gap * density, baseline - 5 * density, 4 * density, paint);
				// A horizontal gradient spans the full width for the 2 dp bottom bar.
				paint.setShader(new LinearGradient(0.0F, 0.0F, getWidth(), 0.0F,
					DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)),
					DashUtils.adjustColorForTheme(Color.rgb(167, 139, 250)), Shader.TileMode.CLAMP));
				c.drawRect(0.0F, getHeight() - 2 * density, getWidth(), getHeight(), paint);
				// Clearing the shader is needed because this paint is shared; otherwise the next
				// text would be drawn with the gradient.
				paint.setShader(null);
				return;
			}
		}
	}
}
