package unnamed;

/**
 * Draws the app's line icons on a 64x64 design grid through a CanvasPlotter, which maps the grid
 * onto the target rectangle. Figures are built by ActionLambda variants that receive the plotter.
 */
public final class IconRenderer {
    /**
     * A straight bar of the given stroke width running length units to the right of (x, y); the
     * plotter scales the width with the icon, so bars keep their weight at any size.
     */
    public static void drawBar(CanvasPlotter painter, float x, float y, float length, float width) {
        painter.drawLine(x, y, x + length, y, width);
    }
}
