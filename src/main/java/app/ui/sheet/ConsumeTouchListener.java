package app.ui.sheet;

import android.view.MotionEvent;
import android.view.View;

/** Consumes every touch event so it does not pass through to views beneath. */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true also stops this view's own click handling.
        return true;
    }
}
