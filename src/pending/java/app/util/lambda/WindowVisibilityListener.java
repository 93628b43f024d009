/*
 * Forwards each window visibility change, with the held ViewHolder and the new visibility value,
 * to Sq.a.
 */
package app.util.lambda;

import android.view.ViewTreeObserver;

import com.inmobi.media.Sq;

import views.ViewHolder;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
  public final ViewHolder holder;

  public WindowVisibilityListener(ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onWindowVisibilityChanged(int visibility) {
    Sq.a(this.holder, visibility);
  }
}
