/*
 * Reacts only to display changes, submitting a new DisplayRefreshTask built with 0 to the shared
 * SdkExecutors executor without passing the display id, and ignores additions and removals.
 */
package dramerex;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
  @Override
  public final void onDisplayAdded(int displayId) {}

  @Override
  public final void onDisplayChanged(int displayId) {
    SdkExecutors.shared.submit(new DisplayRefreshTask(0));
  }

  @Override
  public final void onDisplayRemoved(int displayId) {}
}
