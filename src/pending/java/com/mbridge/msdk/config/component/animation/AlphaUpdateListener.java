/*
 * Applies each frame of a ValueAnimator as an alpha or text change. One listener class serves
 * several targets: the int type picks the branch, and the Object target is cast to whatever that
 * branch expects. Type 0 hands a TextView to AnimationHelper. Type 1 gives up to three views of a
 * FadeViewHolder the same alpha, skipping null ones. Any other type sets the alpha of a
 * PlayerController's view.
 */
package com.mbridge.msdk.config.component.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import fade.FadeViewHolder;

import player.PlayerController;
import player.ViewHolder;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects how the target object is animated.
    public final int type;
    /**
     * Its runtime class must match the branch that type selects, or the cast in onAnimationUpdate
     * throws ClassCastException on the first frame.
     */
    public final Object target;

    public AlphaUpdateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                TextView textView = (TextView) this.target;
                AnimationHelper.applyTextAnimation(textView, valueAnimator);
                return;
            case 1:
                FadeViewHolder fadeViewHolder = (FadeViewHolder) this.target;
                fadeViewHolder.getClass();
                // The animator must produce Float values, as ofFloat does, because the animated
                // value is cast to Float here.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = fadeViewHolder.firstView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = fadeViewHolder.secondView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = fadeViewHolder.thirdView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
            default:
                // Every type other than 0 or 1 lands here, so for those types the target must be a
                // PlayerController.
                ViewHolder viewHolder = (PlayerController) this.target;
                viewHolder.getClass();
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                viewHolder.view.setAlpha(floatValue2);
                return;
        }
    }
}
