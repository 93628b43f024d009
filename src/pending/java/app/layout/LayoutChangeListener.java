/*
 * Routes view layout-change events by an integer type fixed at construction. Type 0 forwards every
 * argument unchanged to u.a; any other type posts an OooOoo0_2 task for a CarouselLayoutManager,
 * and only when the bounds changed.
 */
package app.layout;

import android.view.View;

import com.adjust.sdk.OooOoo0_2;
import com.fyber.inneractive.sdk.player.ui.u;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Picks the branch in onLayoutChange; context must be a u for 0 and a CarouselLayoutManager
     * otherwise, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object context;

    public LayoutChangeListener(final int type, final Object context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (type){
            case 0: {
                ((u) context).a(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            }
            default: {
                final CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) context;
                // Example: old and new bounds both (0,0,100,50) post nothing; right growing to 120
                // posts one task, which runs later from the view's message queue.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(new OooOoo0_2(14, carouselLayoutManager));
                }
                break;
            }
        }
    }
}
