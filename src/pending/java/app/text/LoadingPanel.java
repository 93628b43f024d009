/*
 * Tracks an optional loading view shown over an Activity and hands it to a UI-thread task when
 * hiding. hideLoading does nothing until loadingView has been set. The hand-off runs as an
 * o00O0OoO_2 task posted through runOnUiThread.
 */
package app.text;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.o00O0OoO_2;

public final class LoadingPanel {
    public final Activity activity;
    @Nullable
    public View loadingView;
    public final WindowManager windowManager;

    public LoadingPanel(Activity activity) {
        this.activity = activity;
        this.loadingView = null;
        // The WindowManager is fetched once here from the "window" system service.
        this.windowManager = (WindowManager) activity.getSystemService("window");
    }

    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        // Reading the field into a local gives the posted task the view seen at this moment, even
        // if loadingView changes later.
        View view = this.loadingView;
        if (view != null) {
            this.activity.runOnUiThread(new o00O0OoO_2(1, this, view));
        }
    }

    // Night mode bits of the UI mode (UI_MODE_NIGHT_MASK) equal UI_MODE_NIGHT_YES.
    public final boolean isNightMode() {
        // Example: a uiMode of 33 masks to 32 and gives true, while 17 masks to 16 and gives
        // false.
        return (this.activity.getResources().getConfiguration().uiMode & 48) == 32;
    }
}
