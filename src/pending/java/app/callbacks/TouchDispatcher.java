/*
 * A View.OnTouchListener that forwards each touch to one of two handlers chosen by kind and
 * returns that handler's result as whether the event was consumed. Kind 0 treats target as a
 * GestureDetector passed to bm.a; any other kind treats it as an r6 passed to r6.b.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chartboost.sdk.impl.bm;
import com.inmobi.media.r6;

public final class TouchDispatcher implements View.OnTouchListener {
    // selects the handler used on touch
    public final int kind;
    public final Object target;

    public TouchDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.view.View$OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled;
        switch (this.kind) {
            case 0: {
                handled = bm.a(((GestureDetector)this.target), v, event);
                break;
            }
            default: {
                handled = r6.b(((r6)this.target), v, event);
            }
        }
        return handled;
    }
}
