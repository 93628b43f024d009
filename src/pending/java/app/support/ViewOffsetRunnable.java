/*
 * Runs pulseView on a view at a given x and y, passing a value derived from index, or does
 * nothing.
 */
package app.support;

import android.view.View;

public final class ViewOffsetRunnable implements Runnable {
    public final int index;
    public final View view;
    public final float x;
    public final float y;

    public ViewOffsetRunnable(int index, View view, float x, float y) {
        this.index = index;
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        int i = this.index;
        View view = this.view;
        float x = this.x;
        float y = this.y;
        // Example: index -1 passes -1 through and index 3 passes 2, while index 0 or 1 gives 0 or
        // less, so no pulse runs.
        if (i == -1) {
            AnimationUtilsKt.pulseView$default(x, y, 1, i, view);
            return;
        }
        int next = i - 1;
        Integer num = Integer.valueOf(next);
        if (next <= 0) {
            num = null;
        }
        if (num != null) {
            AnimationUtilsKt.pulseView$default(x, y, 1, num.intValue(), view);
        }
    }
}
