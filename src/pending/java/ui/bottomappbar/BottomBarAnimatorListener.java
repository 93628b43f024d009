/*
 * Animator listener whose behavior is chosen by an integer type. On animation end, type 1 clears
 * the Oooo0oo field of a HideBottomViewOnScrollBehavior target, and every other type defers to the
 * superclass. On start, type 0 first touches the BottomAppBar target, then all types defer to the
 * superclass.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Typed as Object; the type value decides which class it is cast to.
     */
    public final Object target;
    public final int type;

    public BottomBarAnimatorListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
            default:
                super.onAnimationEnd(animator);
                return;
            case 1:
                // Type 1 requires the target to be a HideBottomViewOnScrollBehavior, or the cast
                // throws ClassCastException.
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                hideBottomViewOnScrollBehavior.Oooo0oo = null;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                ((BottomAppBar) this.target).getClass();
                super.onAnimationStart(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
