/*
 * Draws a round gauge. setValue stores a reading, unit, caption and fill fraction, then calls
 * invalidate. onDraw then lays everything out from the view's current size, scaling ring, arc and
 * text from one diameter. The paints are set up once in the constructor; onDraw only changes their
 * text sizes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import java.util.Locale;

/**
 * Ring of the economy screen: the current consumption in the middle, its unit and a caption below,
 * and an arc filled to a 0..1 fraction.
 */
public final class RingGauge extends View {
    /** Ring stroke in dp. */
    public static final int DEFAULT_WIDTH = 14;

    public Double value;
    public String unit = "";
    public String caption = "";
    /**
     * setValue keeps this within 0..1, and onDraw turns it into a sweep of 270° times the
     * fraction, so 0.5 fills 135°.
     */
    public float fraction;

    public final float density;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public RingGauge(Context context) {
        super(context);
        this.density = context.getResources().getDisplayMetrics().density;
        // The dp width becomes pixels here: 14 dp at density 2 gives a 28 px stroke, shared by
        // track and arc.
        float stroke = DEFAULT_WIDTH * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(30, 36, 46)));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(230, 237, 243)));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(110, 120, 130)));
    }

    /** A null value shows a dash; the fraction is clamped to 0..1. */
    public final void setValue(Double value, String unit, String caption, float fraction) {
        this.value = value;
        this.unit = unit;
        this.caption = caption;
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        float stroke = trackPaint.getStrokeWidth();
        // The whole stroke is taken off because it is centred on the oval's edge, which leaves
        // half a stroke of room on each side; a 300×200 view with a 28 px stroke gives a 172 px
        // diameter.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        if (size <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        // A 270° ring open at the bottom, filled clockwise from the lower left.
        c.drawArc(oval, 135f, 270f, false, trackPaint);
        if (fraction > 0f) {
            c.drawArc(oval, 135f, 270f * fraction, false, arcPaint);
        }
        Double v = this.value;
        // The number follows the device locale, so 12.34 shows as "12.3", or as "12,3" where the
        // decimal separator is a comma.
        String text = v == null ? "—" : String.format(Locale.getDefault(), "%.1f", v);
        // Text sizes and baselines are fractions of the diameter. At 172 px the value is about 45
        // px high, about 10 px below centre, and the unit and caption are about 15 px high, 34 and
        // 72 px below.
        valuePaint.setTextSize(size * 0.26f);
        c.drawText(text, cx, cy + size * 0.06f, valuePaint);
        labelPaint.setTextSize(size * 0.09f);
        c.drawText(unit, cx, cy + size * 0.2f, labelPaint);
        c.drawText(caption, cx, cy + size * 0.42f, labelPaint);
    }
}
