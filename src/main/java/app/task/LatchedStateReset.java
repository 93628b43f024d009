package app.task;

import app.dispatch2.CaptureManager;
import app.dispatch2.CaptureState;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable that resets capture state and counts down a latch.
 */
public final class LatchedStateReset implements Runnable {

    public final int task;
    public final CountDownLatch latch;

    public LatchedStateReset(CountDownLatch latch, int task) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // Only task 0 does any work here; every other value just falls through to the countdown,
        // so waiters are released either way.
        switch(task) {
            case 0:
                final CaptureManager manager = CaptureManager.INSTANCE;
                // Skips the stop and the repeated IDLE status when capture is already idle.
                if (manager.getState() != CaptureState.IDLE) {
                    manager.stopCapture();
                    manager.setState(manager, CaptureState.IDLE);
                }
                break;
        }
        // The latch is released for every task value
        latch.countDown();
    }
}
