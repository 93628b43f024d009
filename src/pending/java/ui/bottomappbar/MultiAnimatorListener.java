/*
 * Animator listener shared by a BottomAppBar, a SmartRefreshLayout and an AnimationHolder, with
 * the integer type picking the target's class. On end, type 0 clears the bar's o000000 field. Type
 * 2 clears the layout's o0000oo0 field and settles its state, and other types defer to the
 * superclass. On start, type 1 marks the holder's controller as running, type 0 does nothing, and
 * other types defer to the superclass.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import animation.AnimationHolder;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.LayoutState;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int type;

    public MultiAnimatorListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void noOp(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The target is read once and then cast inside whichever case applies.
        Object obj = this.target;
        switch (this.type) {
            case 0:
                BottomAppBar bottomAppBar = (BottomAppBar) obj;
                int value = BottomAppBar.o0000Ooo;
                bottomAppBar.o000000 = null;
                return;
            case 2:
                // Ends of zero-duration animations are ignored entirely, so the layout fields stay
                // untouched in that case.
                if (animator != null && animator.getDuration() == 0) {
                    return;
                }
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                smartRefreshLayout.o0000oo0 = null;
                // When Oooo0 is 0 and the state is neither None nor opening nor dragging, the
                // state is reset to None and the method returns.
                if (smartRefreshLayout.Oooo0 == 0) {
                    LayoutState state = smartRefreshLayout.o0000Oo;
                    LayoutState none = LayoutState.None;
                    if (state != none && !state.opening && !state.dragging) {
                        smartRefreshLayout.OooOOoo(none);
                        return;
                    }
                }
                // Otherwise, if o0000Oo differs from o0000OoO, it is copied into the vice state.
                // For example, a Refreshing state with a different vice state makes the two match.
                LayoutState current = smartRefreshLayout.o0000Oo;
                if (current != smartRefreshLayout.o0000OoO) {
                    smartRefreshLayout.setViceState(current);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                // Type 0 skips the superclass call on start, unlike the default branch.
                break;
            case 1:
                ((AnimationHolder) this.target).controller.setRunning(true);
                break;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
