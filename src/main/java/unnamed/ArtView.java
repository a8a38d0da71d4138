package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

/**
 * Large illustration for a quick-guide slide: draws the VehicleIcons icon named artName (without
 * the "@" prefix) centred in the view. An empty name draws nothing.
 */
public final class ArtView extends View {
    public String artName = "";
    private final RectF box = new RectF();

    public ArtView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String name = this.artName;
        if (name == null || name.isEmpty()) {
            return;
        }
        // A 10% margin keeps round strokes from touching the edges
        float inset = Math.min(getWidth(), getHeight()) * 0.1f;
        this.box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int color = DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238));
        VehicleIcons.drawIconVariant(canvas, name, this.box, color, 0, 48);
    }
}
