/*
 * Adds a small figure to a Path through the plotter's moveTo, quadTo and lineTo calls. All
 * coordinates are in design units, multiplied by unit and offset by left and top. width is used as
 * the figure's horizontal centre.
 */
package unnamed;

import android.graphics.Path;
import kotlin.Unit;

public final class PathShape implements ValueConsumer {
    public final CanvasPlotter curve;
    public final float left;
    public final float top;
    public final float unit;
    public final float width;

    public PathShape(CanvasPlotter curve, float width, float left, float unit, float top) {
        this.curve = curve;
        this.width = width;
        this.left = left;
        this.unit = unit;
        this.top = top;
    }

    @Override
    public final Object accept(Object value) {
        Path path = (Path) value;
        AppHelper.checkNotNullParameter(path, "$this$path");
        CanvasPlotter canvasPlotter = this.curve;
        float x = this.width;
        float scale = this.unit;
        // The first stroke starts at (width, 38), curves through control (width-3, 34) to (width,
        // 30), then through (width+3, 26) to (width, 20). With left 0, top 0, unit 2 and width 12,
        // it starts at pixel (24, 76).
        float centerX = this.left + (x * scale);
        float startTop = this.top;
        canvasPlotter.moveTo(path, centerX, (38.0f * scale) + startTop);
        float curveControlX = this.left + ((x - 3.0f) * scale);
        float curveTop = this.top;
        canvasPlotter.quadTo(path, curveControlX, (34.0f * scale) + curveTop, this.left + (x * scale), (30.0f * scale) + curveTop);
        float hookControlX = this.left + ((3.0f + x) * scale);
        float hookTop = this.top;
        canvasPlotter.quadTo(path, hookControlX, (26.0f * scale) + hookTop, this.left + (x * scale), (20.0f * scale) + hookTop);
        // A separate subpath draws a chevron from (width-4, 24) up to (width, 19) and down to
        // (width+4, 24), above the end of the curve.
        float tickStartX = this.left + ((x - 4.0f) * scale);
        float tickTop = this.top;
        canvasPlotter.moveTo(path, tickStartX, (24.0f * scale) + tickTop);
        canvasPlotter.lineTo(path, this.left + (x * scale), (19.0f * scale) + this.top);
        canvasPlotter.lineTo(path, this.left + ((x + 4.0f) * scale), (scale * 24.0f) + this.top);
        return Unit.INSTANCE;
    }
}
