/*
 * Draws a locked gauge tile for a Pro feature: a preview countdown while a deadline is pending,
 * otherwise an animated fake reading, plus a shimmering PRO pill. drawContent lays out the gauge
 * area and badge differently for wide and other tiles. After the deadline it renders a moving
 * number and bar into a small cached bitmap and stretches that over the gauge area. drawBackground
 * adds the label and a faded icon, and getFrameDelay paces redraws to whichever animation is
 * running.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Locale;

public final class ProBadgeDrawable extends ChartElement implements AnimatedElement {
    /**
     * Masking off the sign bit keeps the label hash non-negative, so the modulo results below
     * never go negative.
     */
    public final int hashSeed;
    /**
     * Centre of the fake reading, from 40 to 89 via hashSeed % 50, so it varies with the label.
     */
    public final double baseOffset;
    public final Paint textPaint;
    public final Paint barPaint;
    /**
     * Reused across frames; replaced only when the grid size changes.
     */
    public Bitmap cachedBitmap;
    public final Paint bitmapPaint;
    public final Paint shimmerPaint;
    /**
     * Deadline on the uptime clock; at or past it, the locked animation is shown instead of the
     * preview.
     */
    public long proUntilMillis;
    public final RectF badgeRect;

    public ProBadgeDrawable(WidgetSpec widgetSpec, PidDef pidDef, GaugeStyle gaugeStyle) {
        super(widgetSpec, pidDef, gaugeStyle);
        AppHelper.checkNotNullParameter(gaugeStyle, "p");
        String label = widgetSpec.label;
        this.hashSeed = ((label != null ? label : "").hashCode() & Integer.MAX_VALUE);
        this.baseOffset = this.hashSeed % 50 + 40.0d;
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(GaugeStyle.condensedBold);
        this.textPaint = paint;
        this.barPaint = new Paint();
        Paint paint2 = new Paint(2);
        paint2.setAlpha(220);
        this.bitmapPaint = paint2;
        this.shimmerPaint = new Paint(1);
        this.badgeRect = new RectF();
    }

    @Override
    public void drawContent(Canvas canvas, float width, float height) {
        RectF gaugeRect;
        float barHeight;
        float barWidth;
        float badgeCenterX;
        float badgeCenterY;
        float cutoutRadius;
        // Tiles more than three times wider than tall use the side-by-side layout; for example,
        // 400 by 100 qualifies and 300 by 100 does not.
        boolean isLandscape = width > 3.0f * height;
        if (isLandscape) {
            gaugeRect = new RectF(height * 0.9f, height * 0.15f, width * 0.68f, height * 0.9f);
            barHeight = height * 0.42f;
            barWidth = barHeight * 2.3f;
            badgeCenterX = width * 0.84f;
            badgeCenterY = height / 2.0f;
        } else {
            gaugeRect = new RectF(width * 0.08f, height * 0.24f, width * 0.92f, height * 0.78f);
            cutoutRadius = Math.min(height * 0.16f, Math.min(width, height) * 0.2f);
            barWidth = cutoutRadius * 2.3f;
            badgeCenterX = width / 2.0f;
            // Places the badge so its bottom edge sits 8 scaled units above the tile bottom.
            badgeCenterY = (height - (cutoutRadius * 0.5f)) - (this.theme.baseScale * 8);
            barHeight = cutoutRadius;
        }
        badgeRect.set(badgeCenterX - (barWidth / 2.0f), badgeCenterY - (barHeight / 2.0f), badgeCenterX + (barWidth / 2.0f), badgeCenterY + (barHeight / 2.0f));
        long now = SystemClock.uptimeMillis();
        if (now < proUntilMillis) {
            float tsp = Math.min(gaugeRect.height() * 0.22f, gaugeRect.width() / 9.0f);
            Strings tr = Strings.INSTANCE;
            String previewTitle = tr.translate("disponível no Pro");
            Paint previewPaint = createTextPaint(this, color, tsp, null, 12);
            previewPaint.setTypeface(GaugeStyle.labelTypeface);
            drawCenteredText(canvas, previewTitle, gaugeRect.centerX(), gaugeRect.centerY() - (tsp * 0.2f), previewPaint);
            // Rounds the remaining time up to whole seconds: 1 ms left gives 1 and 1001 ms gives
            // 2; the display never shows less than 1.
            long secondsLeft = ((proUntilMillis - now) + 999) / 1000;
            drawCenteredText(canvas, tr.format("Prévia · %d s", secondsLeft < 1 ? 1L : secondsLeft), gaugeRect.centerX(), gaugeRect.centerY() + (tsp * 1.1f), createTextPaint(this, this.theme.dimColor, tsp * 0.6f, null, 12));
        } else {
            // One bitmap pixel per 12 drawing units, at least 4 by 4; drawing it into gaugeRect
            // enlarges it.
            int gridCols = (int) (gaugeRect.width() / 12.0f);
            if (gridCols < 4) {
                gridCols = 4;
            }
            int gridRows = (int) (gaugeRect.height() / 12.0f);
            if (gridRows < 4) {
                gridRows = 4;
            }
            Bitmap currentCachedBitmap = this.cachedBitmap;
            if (currentCachedBitmap == null || currentCachedBitmap.getWidth() != gridCols || currentCachedBitmap.getHeight() != gridRows) {
                currentCachedBitmap = null;
            }
            if (currentCachedBitmap == null) {
                currentCachedBitmap = Bitmap.createBitmap(gridCols, gridRows, Bitmap.Config.ARGB_8888);
                Bitmap previousCachedBitmap = this.cachedBitmap;
                if (previousCachedBitmap != null) {
                    // The old bitmap is recycled only when the size changed and after its
                    // replacement exists.
                    previousCachedBitmap.recycle();
                }
                this.cachedBitmap = currentCachedBitmap;
            }
            Bitmap bitmap = currentCachedBitmap;
            bitmap.eraseColor(0);
            Canvas bitmapCanvas = new Canvas(bitmap);
            double animTime = ((double) now) / 1000.0d;
            // A fast sine of amplitude 2.5 plus a slow sine of amplitude 7, phase-shifted by
            // hashSeed % 7, keeps the value within baseOffset ± 9.5.
            double simulatedValue = (Math.sin(animTime * 2.9d) * 2.5d) + ((Math.sin((0.8d * animTime) + (double) (this.hashSeed % 7)) * 7.0d) + this.baseOffset);
            this.textPaint.setColor(this.theme.borderColor);
            this.textPaint.setTextSize(((float) gridRows) * 0.62f);
            double d = simulatedValue;
            bitmapCanvas.drawText(String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)), gridCols / 2.0f, ((float) gridRows) * 0.62f, this.textPaint);
            // Maps -10 to +10 around baseOffset onto 0 to 1, with a floor of 0.05; a value 5 above
            // the base fills 0.75 of the width.
            float progress = (float) AppHelper.coerceInRangeDouble((simulatedValue - this.baseOffset + 10.0d) / 20.0d, 0.05d, 1.0d);
            this.barPaint.setColor(this.color);
            bitmapCanvas.drawRect(0.0f, gridRows * 0.82f, gridCols * progress, gridRows, this.barPaint);
            canvas.drawBitmap(bitmap, null, gaugeRect, this.bitmapPaint);
        }
        float badgeRadius = badgeRect.height() / 2.0f;
        canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, obtainFillPaint(this.theme.accentColor));
        float badgeCenterX2 = badgeRect.centerX();
        float badgeCenterY2 = badgeRect.centerY();
        Paint badgeLabelPaint = createTextPaint(this, this.theme.trackColor, badgeRect.height() * 0.62f, null, 8);
        Typeface typeface = GaugeStyle.condensedBold;
        badgeLabelPaint.setTypeface(GaugeStyle.valueTypeface);
        badgeLabelPaint.setLetterSpacing(0.08f);
        drawCenteredText(canvas, "PRO", badgeCenterX2, badgeCenterY2, badgeLabelPaint);
        // The shimmer runs only during the first 900 ms of each 8-second cycle.
        long shimmerPhase = now % 8000;
        if (shimmerPhase >= 900) {
            return;
        }
        float shimmerWidth = badgeRect.height() * 1.2f;
        RectF badgeRect2 = badgeRect;
        // Sweeps the band from one shimmer width left of the badge to one width past its right
        // edge over 900 ms.
        float left = (badgeRect2.left - shimmerWidth) + (((badgeRect2.width() + (2 * shimmerWidth)) * ((float) shimmerPhase)) / 900);
        int shimmerColor = CarProfileManager.colorWithAlpha(-1, 0.5f);
        this.shimmerPaint.setShader(new LinearGradient(left, 0.0f, left + shimmerWidth, 0.0f, new int[]{0, shimmerColor, 0}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.clipRect(badgeRect);
        canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, shimmerPaint);
        canvas.restore();
    }

    @Override
    public void drawBackground(Canvas canvas, float width, float height) {
        super.drawBackground(canvas, width, height);
        // Label height is 12% of the tile, capped at 13 scaled units.
        float labelSize = Math.min(height * 0.12f, this.theme.baseScale * 13);
        float labelX = 10 * this.theme.baseScale;
        float baseline = labelSize + (this.theme.baseScale * 6);
        Paint labelPaint = createTextPaint(this, this.theme.dimColor, labelSize, Paint.Align.LEFT, 4);
        Typeface typeface = GaugeStyle.condensedBold;
        labelPaint.setTypeface(GaugeStyle.labelTypeface);
        labelPaint.setLetterSpacing(0.12f);
        canvas.drawText(this.label, labelX, baseline, labelPaint);
        boolean isLandscape = width > 3.0f * height;
        float iconSize = isLandscape ? height * 0.42f : Math.min(width, height) * 0.22f;
        if (spec.icon == null) {
            return;
        }
        // Wide tiles put the icon at the left; others put it top-right, with its right edge a
        // quarter of its size from the tile edge.
        float iconCenterX = isLandscape ? height * 0.45f : width - (iconSize * 0.75f);
        float iconCenterY = isLandscape ? height * 0.6f : (iconSize * 0.6f) + (this.theme.baseScale * 6);
        RectF iconRect = new RectF(iconCenterX - (iconSize / 2.0f), iconCenterY - (iconSize / 2.0f), iconCenterX + (iconSize / 2.0f), iconCenterY + (iconSize / 2.0f));
        int iconColor = CarProfileManager.colorWithAlpha(this.theme.borderColor, 0.35f);
        drawCachedIcon(canvas, spec.icon, iconRect, iconColor, iconColor, null);
    }

    @Override
    public boolean stepAnimation(long l) {
        return false;
    }

    @Override
    public Integer pickIndex(float x, float y) {
        // Every tap position returns the same fixed index, 200.
        return 200;
    }

    @Override
    public long getFrameDelay(long l) {
        // Redraws every 250 ms during the preview, every 33 ms while the shimmer runs and every
        // 120 ms otherwise, matching drawContent's timing.
        if (l < this.proUntilMillis) {
            return 250L;
        }
        return (l % 8000) < 900 ? 33L : 120L;
    }
}
