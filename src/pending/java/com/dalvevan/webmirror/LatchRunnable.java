package com.dalvevan.webmirror;

import app.dispatch2.CaptureManager;
import capture.CaptureState;

import java.util.concurrent.CountDownLatch;

// Runs a release step and then counts the latch down.
public final class LatchRunnable implements Runnable {
    public final int kind;
    public final CountDownLatch latch;

    public LatchRunnable(CountDownLatch countDownLatch, int i) {
        this.kind = i;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        // A thread waiting on the latch resumes only after it is counted down. Kind 1 does that
        // itself after the capture step.
        switch (this.kind) {
            case 0:
                WebRtcEngine.releaseSession(this.latch);
                return;
            default:
                CaptureManager captureManager = CaptureManager.INSTANCE;
                CaptureState state = CaptureManager.state;
                CaptureState idle = CaptureState.IDLE;
                // Stopping is skipped when already idle, so a repeated run only counts the latch
                // down.
                if (state != idle) {
                    CaptureManager.stopCapture();
                    CaptureManager.setState(captureManager, idle);
                }
                this.latch.countDown();
                return;
        }
    }
}
