/*
 * Draws a splash logo driven by one 1600 ms animation from 0 to 1. The animator reports to an
 * AnimationUpdateListener that holds this view, and onDraw reads the progress field. Progress
 * splits into overlapping phases: the gauge ring grows over 0–0.55, the gauge slides left over
 * 0.45–0.75, and the title and tagline fade in over 0.55–0.8. The version label is drawn on every
 * frame, and a DelayedRunnable with code 10 runs when the animation ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.minenia.ui.DashboardActivity;

public final class LogoView extends View {

    public final MultiActionTask logo;
    public final Paint taglinePaint;
    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final String version;

    public float progress;

    public LogoView(DashboardActivity dashboardActivity, String version, MultiActionTask multiActionTask) {
        super(dashboardActivity);
        this.version = version;
        this.logo = multiActionTask;
        
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and typeface style 3 is Typeface.BOLD_ITALIC.
        Paint titlePaintFactory = new Paint(1);
        titlePaintFactory.setColor(-920071);
        titlePaintFactory.setTextAlign(Paint.Align.CENTER);
        titlePaintFactory.setTypeface(Typeface.create("sans-serif-condensed", 3));
        this.titlePaint = titlePaintFactory;
        
        Paint subtitlePaintFactory = new Paint(1);
        subtitlePaintFactory.setTextAlign(Paint.Align.CENTER);
        subtitlePaintFactory.setTypeface(Typeface.create("sans-serif-condensed", 3));
        this.subtitlePaint = subtitlePaintFactory;
        
        Paint taglinePaintFactory = new Paint(1);
        taglinePaintFactory.setColor(-10193781);
        taglinePaintFactory.setTextAlign(Paint.Align.CENTER);
        this.taglinePaint = taglinePaintFactory;
        
        setBackgroundColor(-16777216);
        
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.setDuration(1600);
        // A null interpolator makes ValueAnimator use linear timing; each phase in onDraw applies
        // its own DecelerateInterpolator.
        animator.setInterpolator(null);
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.start();
        
        // The delay equals the animator's duration, so the runnable fires as the animation
        // finishes.
        postDelayed(new DelayedRunnable(10, this), 1600);
    }

    public final void onDraw(Canvas c) {
        AppHelper.checkNotNullParameter(c, "c");
        float widthF = (float) getWidth();
        float heightF = (float) getHeight();
        // Every size is scaled from 17% of the shorter side; a 1080×1920 view gives 183.6 px.
        float size = Math.min(widthF, heightF) * 0.17f;
        
        // The ring completes at progress 0.55; past that point, the ratio is capped at 1.
        float ringProgress = this.progress / 0.55f;
        if (ringProgress > 1.0f) {
            ringProgress = 1.0f;
        }
        float ringInterp = new DecelerateInterpolator(1.6f).getInterpolation(ringProgress);
        
        float centerY = heightF * 0.47f;
        float centerX = widthF / 2;
        
        // For example, progress 0.6 gives (0.6-0.45)/0.3 = 0.5 before the decelerate curve; the
        // value is clamped to 0..1 outside the window.
        float slideProgress = (this.progress - 0.45f) / 0.3f;
        slideProgress = AppHelper.coerceInRangeFloat(slideProgress, 0.0f, 1.0f);
        float slideInterp = new DecelerateInterpolator(1.6f).getInterpolation(slideProgress);
        
        // At the end of the slide, the gauge sits 2.3×size left of center.
        float slideOffset = slideInterp * (2.3f * size);
        
        GaugeRenderer.drawGauge(c, centerX - slideOffset, centerY, size, ringInterp, 96);
        
        float fadeProgress = (this.progress - 0.55f) / 0.25f;
        fadeProgress = AppHelper.coerceInRangeFloat(fadeProgress, 0.0f, 1.0f);
        
        if (fadeProgress > 0.0f) {
            this.titlePaint.setTextSize(size * 0.95f);
            this.subtitlePaint.setTextSize(size * 0.95f);
            
            this.titlePaint.setAlpha((int) (fadeProgress * 255.0f));
            this.subtitlePaint.setAlpha((int) (fadeProgress * 255.0f));
            
            // The text starts half a size to the right and settles into place as the fade reaches
            // 1.
            float slideInOffset = (1.0f - fadeProgress) * size * 0.5f;
            float startX = (centerX - slideOffset) + (1.7f * size) + slideInOffset;
            float startY = centerY + (0.34f * size);
            
            float mineniaWidth = this.titlePaint.measureText("Giro");
            // The gradient starts where "Giro" ends and spans exactly the width of "Dash", so only
            // the second word is shaded. CLAMP holds the end colors beyond that range.
            Shader shader = new LinearGradient(startX + mineniaWidth, 0.0f, (mineniaWidth + startX) + this.subtitlePaint.measureText("Dash"), 0.0f, -14494738, -4160260, Shader.TileMode.CLAMP);
            this.subtitlePaint.setShader(shader);
            
            // The constructor set these paints to CENTER, but the words here are laid out from
            // startX, so they switch to LEFT.
            this.titlePaint.setTextAlign(Paint.Align.LEFT);
            this.subtitlePaint.setTextAlign(Paint.Align.LEFT);
            
            c.drawText("Giro", startX, startY, this.titlePaint);
            c.drawText("Dash", startX + this.titlePaint.measureText("Giro"), startY, this.subtitlePaint);
            
            this.taglinePaint.setTextSize(0.22f * size);
            this.taglinePaint.setAlpha((int) (fadeProgress * 200.0f));
            this.taglinePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(Strings.translate("CENTRAL DE INFORMA\u00c7\u00d5ES OBD2"), startX + 2.0f, (0.8f * size) + centerY, this.taglinePaint);
        }
        
        // The tagline paint is reused for the version label, so its alignment, size and alpha are
        // reset on every frame after the tagline draw changed them.
        this.taglinePaint.setTextAlign(Paint.Align.CENTER);
        this.taglinePaint.setTextSize(size * 0.16f);
        this.taglinePaint.setAlpha(140);
        
        // The version is centered horizontally, 0.4×size above the bottom edge.
        float versionY = heightF - (size * 0.4f);
        c.drawText("v" + this.version, centerX, versionY, this.taglinePaint);
    }
}
