/*
 * Fires one UiAnimations.pulseView call on the view with the stored start and end values and a
 * fixed 1, passing an index of -1 through as is and any other index reduced by one.
 */
package app.solvaro;

import android.view.View;

public final class ProgressRunnable implements Runnable {
    public final int index;
    public final View view;
    public final float startValue;
    public final float endValue;

    public ProgressRunnable(int i, View view, float f, float f2) {
        this.index = i;
        this.view = view;
        this.startValue = f;
        this.endValue = f2;
    }

    @Override
    public final void run() {
        int currentIndex = this.index;
        View button = this.view;
        float s0 = this.startValue;
        float f = this.endValue;
        if (currentIndex == -1) {
            UiAnimations.pulseView(s0, f, 1, currentIndex, button);
            return;
        }
        // For index 3 this passes 2; for index 1 the value is 0, which is not positive, so no call
        // is made.
        Number valueOf = Integer.valueOf(currentIndex - 1);
        if (valueOf.intValue() <= 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            UiAnimations.pulseView(s0, f, 1, valueOf.intValue(), button);
        }
    }
}
