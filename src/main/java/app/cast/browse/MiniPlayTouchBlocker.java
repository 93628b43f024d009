/*
 * Consumes every touch that reaches the view it is set on, by always returning true, so touches do
 * not pass on to views behind it.
 */
package app.cast.browse;

import android.view.MotionEvent;
import android.view.View;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

public final class MiniPlayTouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MiniPlayView.Companion companion = MiniPlayView.Companion;
        return true;
    }
}
