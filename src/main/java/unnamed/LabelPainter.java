/*
 * Draws one static, centered text label in a color resolved from the theme's border color and the
 * spec's color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Rótulo de texto; o tamanho da fonte segue a altura do widget.
 */
public final class LabelPainter extends ChartElement {

    public LabelPainter(final WidgetSpec spec, final PidDef pid, final GaugeStyle style) { super(spec, pid, style); }

    @Override public final void drawBackground(final Canvas canvas, final float width, final float height) {
        final WidgetSpec spec = this.spec;
        String text = spec.text;
        // The spec's text wins, and the element's own label is the fallback.
        if (text == null) text = this.label;
        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        final GaugeStyle theme = this.theme;
        int color = theme.resolveColor(theme.borderColor, spec.color);
        // The font starts at half the height (40 px gives 20), and fitTextSize gets 90% of the
        // width to fit the text into.
        float textSize = height * 0.5F;
        Paint paint = createTextPaint(this, color, textSize, null, 12);
        fitTextSize(paint, text, width * 0.9F, textSize);
        drawCenteredText(canvas, text, centerX, centerY, paint);
    }

    @Override public final boolean stepAnimation(final long nowMs) {
        return false;
    }

    /**
     * All drawing happens in drawBackground, so this pass is empty.
     */
    @Override public final void drawContent(final Canvas canvas, final float width, final float height) {}
}
