/*
 * Copies each animated float into the interpolation of the behavior's sheet background drawable,
 * then marks the drawable's path dirty and invalidates it so it redraws.
 */
package app.ui.sheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.ui.drawable.SheetBackgroundDrawable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        // The animator must produce Float values, or this cast throws.
        float value = (Float) animator.getAnimatedValue();
        SheetBackgroundDrawable drawable = this.behavior.OoooO0;
        if (drawable != null) {
            SheetBackgroundDrawable.DrawableState state = drawable.state;
            // A repeated value skips the path rebuild and redraw, and a null drawable leaves
            // nothing to update.
            if (state.interpolation != value) {
                state.interpolation = value;
                drawable.pathDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
