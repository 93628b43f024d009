/*
 * Runnable that delivers a dropped-frame count and elapsed time to onDroppedFrames on the listener
 * reached through an EventDispatcher's listener.
 */
package app.video.events;

import cast.CastLoadRunnable;

public final class DroppedFramesNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final int droppedFrameCount;
    public final long elapsedMs;

    public DroppedFramesNotifier(int droppedFrameCount, long elapsedMs, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.droppedFrameCount = droppedFrameCount;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        // getClass() throws NullPointerException on a null dispatcher before the listener chain is
        // read.
        dispatcher.getClass();
        int value = CastLoadRunnable.version;
        dispatcher.listener.this$0.OooOOo.onDroppedFrames(droppedFrameCount, elapsedMs);
    }
}
