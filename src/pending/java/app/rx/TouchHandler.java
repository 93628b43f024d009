/*
 * Touch listener that forwards each event to one of two static handlers and returns their boolean
 * as the consumed flag. Mode 0 calls bm.a with the target cast to GestureDetector. Any other mode
 * calls r6.d with the target cast to r6.
 */
package app.rx;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chartboost.sdk.impl.bm;
import com.inmobi.media.r6;

public final class TouchHandler implements View.OnTouchListener {

    public final int mode;

    public final Object target;

    public TouchHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return bm.a((GestureDetector) this.target, view, motionEvent);
            default:
                return r6.d((r6) this.target, view, motionEvent);
        }
    }
}
