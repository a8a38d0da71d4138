/*
 * Copies each animated float into the LogoView's progress and requests a redraw every frame.
 */
package unnamed

import android.animation.ValueAnimator

class AnimationUpdateListener(val view: LogoView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.progress = (animation.getAnimatedValue() as Float).toFloat()
        view.invalidate()
    }
}
