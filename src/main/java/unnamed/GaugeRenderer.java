/*
 * Draws a round gauge onto a given canvas from a centre, a radius and a 0..1 progress: a wide
 * translucent halo arc, a gradient arc over it, optional tick marks, a needle and a hub. The
 * paints and bounds are static and reconfigured on every call, so each call sets what it needs
 * before drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws a round gauge: a gradient value arc over a translucent track,
 * optional tick marks, a needle and a hub.
 */
public final class GaugeRenderer {
	/**
	 * A round-capped stroke whose width and gradient shader are set again on each call to match
	 * the radius.
	 */
	public static final Paint ringPaint = new Paint(1);
	public static final Paint shadowPaint = new Paint(1);
	public static final Paint needlePaint = new Paint(1);
	public static final Paint hubPaint = new Paint(1);
	public static final Paint tickPaint = new Paint(1);
	/**
	 * Reused on every call, so drawing allocates no new bounds.
	 */
	public static final RectF arcBounds = new RectF();

	static {
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeCap(Paint.Cap.ROUND);
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeCap(Paint.Cap.ROUND);

		needlePaint.setStyle(Paint.Style.STROKE);
		needlePaint.setStrokeCap(Paint.Cap.ROUND);

		tickPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * @param cx     centre x
	 * @param cy     centre y
	 * @param r      gauge radius
	 * @param prog   progress, clamped to 0..1
	 * @param flags  0x10 draws at full progress, 0x40 adds tick marks
	 */
	public static void drawGauge(Canvas canvas, float cx, float cy, float r,
	                             float prog, int flags) {
		boolean showTicks = (flags & 0x40) != 0;
		boolean full = (flags & 0x10) != 0;
		// Flag 0x10 forces full progress; other values are clamped, so 1.4 becomes 1.
		float p = AppHelper.coerceInRangeFloat(full ? 1.0F : prog, 0.0F, 1.0F);

		arcBounds.set(cx - r, cy - r, cx + r, cy + r);

		ringPaint.setStrokeWidth(0.3f * r);
		ringPaint.setShader(new LinearGradient(cx + 0.8f * r, cy - 0.9f * r,
			cx - 0.6f * r, cy + r,
			new int[]{0xFF22D3EE, 0xFF7DD3FC, 0xFFC084FC},
			null, Shader.TileMode.CLAMP));
		ringPaint.setColor(0xFFFFFFFF);

		// The arc starts at 0°, the right side, and sweeps clockwise up to 315°; progress 0.5
		// sweeps 157.5°.
		float sweep = 315f * p;
		shadowPaint.setStrokeWidth(0.55f * r);
		// The halo is wider than the ring and drawn first beneath it, with its alpha value
		// computed as 0.15 × progress.
		shadowPaint.setColor(CarProfileManager.colorWithAlpha(
			0xFF22D3EE, 0.15F * p));
		canvas.drawArc(arcBounds, 0f, sweep, false, shadowPaint);
		canvas.drawArc(arcBounds, 0f, sweep, false, ringPaint);

		if (showTicks) {
			tickPaint.setStrokeWidth(0.07f * r);
			tickPaint.setColor(CarProfileManager.colorWithAlpha(
				0xFF7DD3FC, 0.4F * p));
			// Tick angles are in degrees, and each tick runs from 1.2 r to 1.38 r, outside the
			// ring.
			int[] tickAngles = {-90, -135, 180, 135, 90};
			for (int a : tickAngles) {
				double rad = Math.toRadians(a);
				canvas.drawLine(cx + (float) (1.2f * r * Math.cos(rad)),
					cy + (float) (1.2f * r * Math.sin(rad)),
					cx + (float) (1.38f * r * Math.cos(rad)),
					cy + (float) (1.38f * r * Math.sin(rad)), tickPaint);
			}
		}

		// The needle angle is 180 + 180 × progress: 0 points left, 0.5 points up because canvas y
		// grows downward, and 1 points right.
		double rad = Math.toRadians(180.0 + 180.0 * p);
		needlePaint.setStrokeWidth(0.23f * r);
		needlePaint.setColor(0xFFFF3D7F);
		canvas.drawLine(cx, cy,
			cx + (float) (0.95f * r * Math.cos(rad)),
			cy + (float) (0.95f * r * Math.sin(rad)), needlePaint);

		hubPaint.setColor(0xFFF1F5F9);
		// The hub is drawn last so it covers the needle's base.
		canvas.drawCircle(cx, cy, 0.2f * r, hubPaint);
	}
}
