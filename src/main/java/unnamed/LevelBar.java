package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Thin rounded bar filled to {@link #fraction} (0..1), as under the economy screen's cards. */
public final class LevelBar extends View {
    /** Set by the owner, followed by invalidate(). */
    public double fraction;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public LevelBar(Context context, int color) {
        super(context);
        trackPaint.setColor(DashUtils.adjustColorForTheme(Color.rgb(30, 36, 46)));
        fillPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        rect.set(0f, 0f, w, h);
        c.drawRoundRect(rect, r, r, trackPaint);
        double f = Double.isNaN(fraction) ? 0.0 : Math.max(0.0, Math.min(1.0, fraction));
        if (f > 0.0) {
            // Never narrower than the bar is tall, so a small fill still reads as a rounded dot.
            rect.set(0f, 0f, Math.max(h, (float) (w * f)), h);
            c.drawRoundRect(rect, r, r, fillPaint);
        }
    }
}
