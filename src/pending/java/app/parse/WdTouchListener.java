/*
 * Passes each touch on a view to the static wd.a, whose boolean tells Android whether the touch
 * was consumed.
 */
package app.parse;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.wd;

public final class WdTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return wd.a(view, motionEvent);
    }
}
