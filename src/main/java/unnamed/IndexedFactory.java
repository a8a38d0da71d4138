package unnamed;

import android.graphics.Paint;

/**
 * Lazy factories of drawing objects, chosen by kind. Kind 6 makes the text paint of a gauge tile:
 * anti-aliased, with sub-pixel positioning so numbers that change every frame don't jitter.
 */
public final class IndexedFactory implements Action {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setSubpixelText(true);
        return paint;
    }
}
