/*
 * Hosts a ChartElement and drives its animation one frame at a time. Each onDraw measures the time
 * since the previous frame, advances the element by that much, and draws it. While the element
 * reports it is still animating, another frame is requested. Size changes become the element's
 * drawing bounds, and detaching from the window clears its cache.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.minenia.ui.EconomyActivity;

public final class AnimationView extends View {

    public final ChartElement animation;
    public long lastFrameTime;

    public AnimationView(EconomyActivity economyActivity, ChartElement chartElement) {
        super(economyActivity);
        this.animation = chartElement;
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animation.clearCache();
    }

    public final void onDraw(Canvas c) {
        AppHelper.checkNotNullParameter(c, "c");
        long uptimeMillis = SystemClock.uptimeMillis();
        long previous = this.lastFrameTime;
        // On the first frame after an idle period (lastFrameTime is 0), a nominal 16 ms step is
        // used. Otherwise the measured gap is passed through coerceInRangeLong with limits 1 and
        // 200 ms.
        long elapsed = previous == 0 ? 16 : AppHelper.coerceInRangeLong(uptimeMillis - previous, 1, 200);
        ChartElement chartElement = this.animation;
        boolean stepAnimation = chartElement.stepAnimation(elapsed);
        this.lastFrameTime = uptimeMillis;
        chartElement.draw(c);
        if (stepAnimation) {
            postInvalidateOnAnimation();
            return;
        }
        // Resetting to 0 once the animation stops makes the next run start with the 16 ms step
        // instead of the whole idle gap.
        this.lastFrameTime = 0;
    }

    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        ChartElement chartElement = this.animation;
        chartElement.setBounds(rectF);
    }
}
