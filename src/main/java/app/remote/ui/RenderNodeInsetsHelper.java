/*
 * Forwards each call to a single platform method for a render node's Y pivot, a notification
 * delegate, or stable window insets.
 */
package app.remote.ui;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeInsetsHelper {

    public static void setRenderNodePivotY(RenderNode n, float v) {
        n.setPivotY(v);
    }

    public static void setNotificationDelegateGms(NotificationManager mgr) {
        // The delegate package name is a fixed literal, so no caller chooses it.
        mgr.setNotificationDelegate("com.google.android.gms");
    }

    public static void setWindowInsetsStable(WindowInsets.Builder w, Insets in) {
        w.setStableInsets(in);
    }
}
