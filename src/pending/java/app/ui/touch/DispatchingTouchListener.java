/*
 * Routes a touch to one of two static handlers, choosing by type and passing the held target, view
 * and event.
 */
package app.ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.vungle.ads.internal.ui.view.j;

public final class DispatchingTouchListener implements View.OnTouchListener {
  public final KeyEvent.Callback target;
  public final int type;

  public DispatchingTouchListener(KeyEvent.Callback target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Type 0 expects the ad activity as target and any other value expects a j; a mismatched
    // target throws ClassCastException when the touch arrives.
    switch (type)
    {
      case 0:
        return InMobiAdActivity.a((InMobiAdActivity) target, v, event);
      default:
        return j.a((j) target, v, event);
    }
  }
}
