/*
 * Runnable that reports an audio track underrun, passing the stored index and time to
 * onAudioTrackUnderrun on the listener reached through an EventDispatcher.
 */
package app.video.events;

import app.player.audio.AudioEventListener;
import cast.CastLoadRunnable;

public final class RendererEventNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final long timeMs;
    public final int index;

    /**
     * The constructor takes index and time before the dispatcher, an order that differs from the
     * field order.
     */
    public RendererEventNotifier(int index, long timeMs, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.timeMs = timeMs;
        this.index = index;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        dispatcher.getClass();
        int value = CastLoadRunnable.version;
        AudioEventListener audioEventListener = dispatcher.listener.this$0.OooOOo;
        long timeMs = this.timeMs;
        audioEventListener.onAudioTrackUnderrun(index, timeMs);
    }
}
