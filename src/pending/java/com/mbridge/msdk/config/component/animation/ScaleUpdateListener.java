/*
 * Applies each frame of a ValueAnimator as a scale change. Type 0 passes the View target to
 * AnimationHelper. Any other type casts the target to PlayerController and sets the same float on
 * both scale axes of its view, which keeps the view proportional.
 */
package com.mbridge.msdk.config.component.animation;

import android.animation.ValueAnimator;
import android.view.View;

import player.PlayerController;
import player.ViewHolder;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects how the target object is animated.
    public final int type;
    public final Object target;

    public ScaleUpdateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                View view = (View) this.target;
                AnimationHelper.applyViewAnimation(view, valueAnimator);
                return;
            default:
                ViewHolder viewHolder = (PlayerController) this.target;
                viewHolder.getClass();
                // The animator must produce Float values; for example, a value of 0.5 halves the
                // view's drawn width and height around its pivot.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view2 = viewHolder.view;
                view2.setScaleX(floatValue);
                view2.setScaleY(floatValue);
                return;
        }
    }
}
