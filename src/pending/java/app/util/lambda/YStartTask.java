/*
 * Runnable whose only action is calling the static Y5.H.
 */
package app.util.lambda;

import com.inmobi.media.Y5;

public final class YStartTask implements Runnable {
  @Override
  public final void run() {
    Y5.H();
  }
}
