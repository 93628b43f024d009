/*
 * Routes touch events to one of three handlers picked by kind. Each gets the view and the
 * MotionEvent, and its boolean result goes back to Android, where true marks the touch as
 * consumed. Kind 0 uses r6.c, kind 1 uses InMobiAdActivity.d, and any other kind uses j.a.
 */
package app.parse;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.r6;
import com.vungle.ads.internal.ui.view.j;

public final class TouchListener implements View.OnTouchListener {
    // Selects which touch handler runs.
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so one field can hold an r6, an InMobiAdActivity or a j; the
     * matching cast happens per touch.
     */
    public final KeyEvent.Callback target;

    public TouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return r6.c((r6) this.target, view, motionEvent);
            case 1:
                return InMobiAdActivity.d((InMobiAdActivity) this.target, view, motionEvent);
            default:
                return j.a((j) this.target, view, motionEvent);
        }
    }
}
