/*
 * Dispatches one of four parameterless actions by index. Index 0 polls Roku commands, index 1
 * stops screen capture, index 2 calls Y5.P, and any other index calls Chartboost.OooO0O0.
 */
package com.dalvevan.lg.remote.receiver.roku;

import app.dispatch2.CaptureManager;
import capture.CaptureState;

import com.chartboost.sdk.Chartboost;
import com.inmobi.media.Y5;

public final class RokuTaskRunnable implements Runnable
{
    public final int index;
    
    public RokuTaskRunnable(final int index) {
        this.index = index;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            default: {
                Chartboost.OooO0O0();
                return;
            }
            case 2: {
                Y5.P();
                return;
            }
            case 1: {
                final CaptureManager instance = CaptureManager.instance;
                // Capture is stopped only when the state is not IDLE, and the state is then set to
                // IDLE. A second run with nothing else changing the state therefore finds IDLE and
                // skips the stop.
                if (CaptureManager.state != CaptureState.IDLE) {
                    CaptureManager.stopCapture();
                    CaptureManager.setState(instance, CaptureState.IDLE);
                }
                return;
            }
            case 0: {
                RokuReceiverController.pollCommands();
                return;
            }
        }
    }
}
