/*
 * Maps shape coordinates onto a Canvas by multiplying each by one shared scale factor and then
 * adding a fixed X or Y offset. The Path helpers apply the same mapping, and drawPath uses them
 * through a callback. drawLine and drawPath both reset the shared stroke Paint before each draw,
 * so drawing calls can come in any order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class CanvasPlotter {
    public final Canvas canvas;
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final int color;
    public final Paint strokePaint;
    public final Paint fillPaint;

    public CanvasPlotter(Canvas canvas, float f, float f2, float f3, int color, Paint stroke, Paint fill) {
        AppHelper.checkNotNullParameter(stroke, "stroke");
        AppHelper.checkNotNullParameter(fill, "fill");
        this.canvas = canvas;
        this.offsetX = f;
        this.offsetY = f2;
        this.scale = f3;
        this.color = color;
        this.strokePaint = stroke;
        this.fillPaint = fill;
    }

    /**
     * Scale is applied before the offset: with scale 2 and offsetX 10, x = 3 maps to 16.
     */
    public final float mapX(float f) {
        return (this.scale * f) + this.offsetX;
    }

    public final float mapY(float f) {
        return (this.scale * f) + this.offsetY;
    }


    public final void lineTo(Path p, float x, float y) {
        AppHelper.checkNotNullParameter(p, "p");
        p.lineTo(mapX(x), mapY(y));
    }

    /**
     * Stroke width is scaled like the coordinates, so width 1.5 at scale 2 draws 3 pixels wide;
     * clearing the mask filter and color each time undoes leftovers from earlier users of the same
     * Paint.
     */
    public final void drawLine(float x1, float y1, float x2, float y2, float width) {
        Paint paint = this.strokePaint;
        paint.setMaskFilter(null);
        paint.setStrokeWidth(this.scale * width);
        paint.setColor(this.color);
        this.canvas.drawLine(mapX(x1), mapY(y1), mapX(x2), mapY(y2), paint);
    }

    public final void moveTo(Path p, float x, float y) {
        AppHelper.checkNotNullParameter(p, "p");
        p.moveTo(mapX(x), mapY(y));
    }

    /**
     * The callback receives a fresh empty Path and must build it, usually through moveTo, lineTo
     * and quadTo so its points get mapped; the path is drawn only after accept returns.
     */
    public final void drawPath(float width, ValueConsumer ctx) {
        Paint paint = this.strokePaint;
        paint.setMaskFilter(null);
        paint.setStrokeWidth(this.scale * width);
        paint.setColor(this.color);
        Path path = new Path();
        ctx.accept(path);
        this.canvas.drawPath(path, paint);
    }

    public final void quadTo(Path p, float x1, float y1, float x2, float y2) {
        AppHelper.checkNotNullParameter(p, "p");
        p.quadTo(mapX(x1), mapY(y1), mapX(x2), mapY(y2));
    }
}
