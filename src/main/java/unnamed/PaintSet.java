package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * The paints of DashboardView's header and labels, made once per view so onDraw allocates
 * nothing. logoBitmap caches the header emblem until the dashboard changes.
 */
public final class PaintSet {
    public Paint headerPaint;
    public Paint rulePaint;
    public Paint textPaint;
    public Paint labelPaint;
    public Paint dotPaint;
    public Bitmap logoBitmap;
}
