/*
 * Draws a text-based icon inside an inset box and, when the lock flag is set, a lock emoji in the
 * bottom-right corner. The constructor fixes the text, theme and lock flag, while onDraw
 * recomputes the box from the current view size on every draw.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * View que desenha um ícone de texto dentro de uma margem e, opcionalmente,
 * um cadeado no canto inferior direito.
 */
public final class LockOverlayView extends View {
    public final String text;
    public final boolean dark;
    public final boolean locked;
    public final Paint textPaint;
    public final RectF bounds;

    public LockOverlayView(Activity activity, String iconText, boolean darkTheme, boolean showLock) {
        super(activity);
        this.text = iconText;
        this.dark = darkTheme;
        this.locked = showLock;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Right alignment makes the drawText x coordinate the
        // glyph's right edge.
        Paint p = new Paint(1);
        p.setTextAlign(Paint.Align.RIGHT);
        this.textPaint = p;
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas c) {
        AppHelper.checkNotNullParameter(c, "c");
        // The inset is 16% of the shorter side. For example, a 200x100 view gives an inset of 16
        // and bounds of (16, 16, 184, 84).
        float size = Math.min(getWidth(), getHeight()) * 0.16f;
        this.bounds.set(size, size, ((float) getWidth()) - size, ((float) getHeight()) - size);
        boolean compact = VehicleIcons.compactStroke;
        int base = this.dark ? Color.rgb(34, 211, 238) : Color.rgb(244, 247, 251);
        int tinted = DashUtils.adjustColorForTheme(base);
        VehicleIcons.drawIconVariant(c, this.text, this.bounds, tinted, 0, 48);
        if (this.locked) {
            Paint p = this.textPaint;
            p.setTextSize(Math.min(getWidth(), getHeight()) * 0.32f);
            // For a shorter side of 100, the lock is 32 tall and is placed 4.8 from the right and
            // bottom edges.
            float pad = size * 0.3f;
            c.drawText("🔒", ((float) getWidth()) - pad, ((float) getHeight()) - pad, p);
        }
    }
}
