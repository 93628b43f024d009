/*
 * Forwards each touch's view and event to lj.a and returns its result unchanged.
 */
package app.util.lambda;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.lj;

public final class TouchEventListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return lj.a(view, event);
  }
}
