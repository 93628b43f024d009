/*
 * Animation listener that keeps the shared holder's isFinalValue flag matching whether its
 * animator's progress equals exactly 1.0f, and invalidates the holder's drawable only when that
 * flag changes, so intermediate value updates cause no redraw.
 */
package app.animation;

import animator.Animation;

public final class AnimationStateListener implements Animation.Listener {
    public final AnimationHolder holder;

    public AnimationStateListener(AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onValueChanged() {
        AnimationHolder holder = this.holder;
        boolean complete = holder.animator.progress() == 1.0f;
        // Redraw only when the "finished" state actually flips
        if (complete != holder.isFinalValue) {
            holder.isFinalValue = complete;
            holder.drawable.invalidateSelf();
        }
    }
}
