/*
 * Holds an optional loading view for one activity. Callers can ask for the view to be hidden on
 * the UI thread, and can check whether the activity's current configuration is in night mode. The
 * window manager is looked up once, at construction.
 */
package app.fonts;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.dispatch3.UiTask;

public final class HsdpLoadingPanel {
  @Nullable
  public View loadingView = null;
  public final Activity activity;
  public final WindowManager windowManager;
  
  public HsdpLoadingPanel(Activity activity) {
    this.activity = activity;
    this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
  }

  public final void hideLoading() {
    Log.i("HsdpLoadingPanel", "try to hideLoading");

    // When no view was ever set there is nothing to hide, so no UI task is posted.
    if (this.loadingView == null) {
      return;
    }

    // Hidden on the UI thread.
    UiTask uiTask =
        new UiTask(
            /* type= */ 5, this, this.loadingView);

    this.activity.runOnUiThread(uiTask);
  }

  public final boolean isDarkMode() {
    int currentNightMode =
        this.activity
            .getResources()
            .getConfiguration()
            .uiMode
            & Configuration.UI_MODE_NIGHT_MASK;

    // Masking uiMode keeps only the night bits, so both UI_MODE_NIGHT_NO and
    // UI_MODE_NIGHT_UNDEFINED yield false.
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
  }
}
