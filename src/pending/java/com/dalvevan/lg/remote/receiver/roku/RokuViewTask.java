/*
 * Runnable whose kind picks one action. Kind 0 starts RokuReceiverController's receive-state loop
 * and kind 1 does nothing. Kind 2 disconnects AirPlayController with reason "capture_error". Kind
 * 3 detaches the shared ComposeView from its parent. Any other kind resets FireTvController's
 * pending text-input state.
 */
package com.dalvevan.lg.remote.receiver.roku;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.ComposeView;

import app.mirror.ui.ActivityUiHelper;
import app.remote2.FireTvController;

import com.dalvevan.airplay_mirror_sender.AirPlayController;

public final class RokuViewTask implements Runnable {
    public final int kind;

    private void noOp() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RokuReceiverController.startReceiveStateLoop();
                return;
            case 1:
                // The break leaves the switch and reaches the end of run(), so kind 1 does no
                // work. RokuCallbackTask passes RokuViewTask(1) to a sync group's add().
                break;
            case 2:
                AirPlayController.INSTANCE.disconnect("capture_error");
                break;
            case 3:
                {
                    ComposeView composeView = ActivityUiHelper.composeView;
                    if (composeView != null) {
                        composeView.OooO0OO();
                        ViewParent parent = composeView.getParent();
                        ViewGroup viewGroup;
                        // instanceof is false for a null parent, so removeView is called only when
                        // the parent really is a ViewGroup.
                        if (parent instanceof ViewGroup) {
                            viewGroup = (ViewGroup) parent;
                        } else {
                            viewGroup = null;
                        }
                        if (viewGroup != null) {
                            viewGroup.removeView(composeView);
                        }
                    }
                    // The static reference is cleared even when it was already null, so later
                    // readers never see a detached view.
                    ActivityUiHelper.composeView = null;
                    return;
                }
            default:
                // All four FireTvController fields are reset together, so an emptied queue is
                // never left beside a stale backspace count or busy flag.
                FireTvController.pendingCommands.clear();
                FireTvController.pendingBackspaces = 0;
                FireTvController.sending = false;
                FireTvController.textInputBusy = false;
                return;
        }
    }

    public RokuViewTask(int kind) {
        this.kind = kind;
    }
}
