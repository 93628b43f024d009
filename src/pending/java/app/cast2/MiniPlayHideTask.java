/*
 * Main-thread step after a preflight result. It first removes any overlay view held in
 * OverlayHolder. Then, if the activity is still alive, it either marks the channel preflight
 * passed on the Roku or Fire controller and starts playback of the item on the MiniPlayView, or,
 * on failure, deactivates playback when a device is connected but the mini player is not showing.
 */
package app.cast2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;

import remote.common.media.MediaItem;

import castsession.CastSession;
import app.device.DeviceItem;
import overlay.OverlayHolder;
import playback.PlaybackController;
import receivertype.ReceiverTypes;

public final class MiniPlayHideTask implements Runnable {
    public final FragmentActivity activity;
    public final boolean preflightPassed;
    public final MiniPlayView view;
    public final DeviceItem device;
    public final MediaItem item;
    public final boolean enabled;

    public MiniPlayHideTask(FragmentActivity activity, boolean preflightPassed, MiniPlayView view, DeviceItem device, MediaItem item, boolean enabled) {
        this.activity = activity;
        this.preflightPassed = preflightPassed;
        this.view = view;
        this.device = device;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Overlay removal runs even when the activity is finishing or destroyed, and the holder is
        // cleared even if the view had no ViewGroup parent.
        View overlay = OverlayHolder.currentView;
        if (overlay != null) {
            ViewParent parent = overlay.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(overlay);
            }
            OverlayHolder.currentView = null;
        }
        Activity host = activity;
        if (!host.isFinishing() && !host.isDestroyed()) {
            boolean passed = preflightPassed;
            MiniPlayView miniPlayView = view;
            if (passed) {
                // Ordinal 1 marks the Roku controller and ordinal 2 the Fire controller; any other
                // receiver type marks nothing but still starts playback.
                int ordinal = ReceiverTypes.of(device).ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        FireReceiverController.INSTANCE.markChannelPreflightPassed();
                    }
                } else {
                    RokuReceiverController.INSTANCE.markChannelPreflightPassed();
                }
                miniPlayView.startPlayback(item, enabled);
                return;
            }
            // A failed preflight never starts playback.
            if (CastSession.getInstance().getCurrentDevice() != null && !MiniPlayView.isShowing()) {
                PlaybackController.setActive(false);
            }
        }
    }
}
