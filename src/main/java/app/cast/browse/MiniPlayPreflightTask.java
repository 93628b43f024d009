/*
 * Acts on a preflight result on the main thread: it first removes any shared compose view from the
 * screen, then shows the mini player if the check passed. If it failed, it may end the cast
 * instead.
 */
package app.cast.browse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import app.cast2.CastFacade;
import app.ui.ComposeViewHelper;
import cast.stats.CastStatsHolder;

import platform.FavoriteDeviceHint;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;

import device.model.DeviceItem;

import java.util.LinkedHashMap;

import remote.common.media.MediaItem;

public final class MiniPlayPreflightTask implements Runnable {

    public final FragmentActivity activity;
    public final boolean passed;
    public final MiniPlayView view;
    public final DeviceItem device;
    public final MediaItem item;
    public final boolean flag;

    public MiniPlayPreflightTask(FragmentActivity fragmentActivity, boolean z, MiniPlayView miniPlayView, DeviceItem deviceItem, MediaItem mediaItem, boolean z2) {
        this.activity = fragmentActivity;
        this.passed = z;
        this.view = miniPlayView;
        this.device = deviceItem;
        this.item = mediaItem;
        this.flag = z2;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup;
        MiniPlayView.Companion companion = MiniPlayView.Companion;
        // The shared compose view is detached and its static reference cleared first, even when
        // the activity is finishing, so a stale view is never left attached.
        View view = ComposeViewHelper.composeView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            } else {
                viewGroup = null;
            }
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            ComposeViewHelper.composeView = null;
        }
        Activity activity = this.activity;
        // Nothing more runs once the activity is finishing or destroyed, so the mini player is
        // never shown on a dead window.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            boolean z = this.passed;
            MiniPlayView miniPlayView = this.view;
            if (z) {
                miniPlayView.getClass();
                FavoriteDeviceHint profiles = FavoriteDeviceHint.INSTANCE;
                DeviceItem deviceItem = this.device;
                // The device's platform ordinal picks a controller: ordinal 1 marks the Roku
                // controller's channel preflight as passed, ordinal 2 the Fire controller's, and
                // any other ordinal marks neither before the mini player is shown.
                int ordinal = profiles.platformOf(deviceItem).ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        FireReceiverController.INSTANCE.markChannelPreflightPassed();
                    }
                } else {
                    RokuReceiverController.INSTANCE.markChannelPreflightPassed();
                }
                miniPlayView.prepareAndShow(this.item, this.flag);
                return;
            }
            miniPlayView.getClass();
            // On a failed check, casting is stopped and disconnected only when the tracker still
            // holds a current item and no mini player session is active.
            if (CastStatsHolder.INSTANCE.getTracker().getCurrentItem() != null && !MiniPlayView.isSessionActive()) {
                CastFacade castFacade = CastFacade.INSTANCE;
                castFacade.getClass();
                castFacade.castMediaAndDisconnect(false);
            }
        }
    }
}
