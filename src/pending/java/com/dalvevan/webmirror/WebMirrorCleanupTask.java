/*
 * Runnable whose kind, set at construction, selects one step. Kind 0 clears WebRtcEngine's video
 * tracks, 1 calls InterruptionController.h(), 2 calls TTCrashHandler.initCrashReporter, and 3
 * disconnects AirPlayController with reason "capture_idle". Kind 4 detaches the shared
 * ComposeView, 5 resets FireTvController's pending input state, and any other value calls
 * EglBase10Impl.EglConnection.OooO00o(). Kinds 4 and 5 match RokuViewTask's kinds 3 and 4 line for
 * line, so a change to one copy needs the same change in the other.
 */
package com.dalvevan.webmirror;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.ComposeView;

import app.mirror.ui.ActivityUiHelper;
import app.remote2.FireTvController;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.tiktok.appevents.TTCrashHandler;

import org.webrtc.EglBase10Impl;

public final class WebMirrorCleanupTask implements Runnable {
    public final int kind;

    public WebMirrorCleanupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcEngine.clearVideoTracks();
                return;
            case 1:
                InterruptionController.h();
                return;
            case 2:
                TTCrashHandler.initCrashReporter();
                return;
            case 3:
                // The reason string "capture_idle" differs from the "capture_error" used in
                // RokuViewTask, which tells the two disconnect paths apart.
                AirPlayController.INSTANCE.disconnect("capture_idle");
                return;
            case 4:
                {
                    ComposeView composeView = ActivityUiHelper.composeView;
                    if (composeView != null) {
                        composeView.OooO0OO();
                        ViewParent parent = composeView.getParent();
                        ViewGroup viewGroup;
                        if (parent instanceof ViewGroup) {
                            viewGroup = (ViewGroup) parent;
                        } else {
                            viewGroup = null;
                        }
                        if (viewGroup != null) {
                            viewGroup.removeView(composeView);
                        }
                    }
                    // Cleared even when the view was already null, so the shared field always ends
                    // up empty.
                    ActivityUiHelper.composeView = null;
                    return;
                }
            case 5:
                FireTvController.pendingCommands.clear();
                FireTvController.pendingBackspaces = 0;
                FireTvController.sending = false;
                FireTvController.textInputBusy = false;
                return;
            default:
                EglBase10Impl.EglConnection.OooO00o();
                return;
        }
    }
}
