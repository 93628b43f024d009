/*
 * Passes each lifecycle event, with its owner, to the static EventDispatcher.onLifecycleEvent
 * together with the stored target and handler. It holds no logic of its own.
 */
package app.core;

import androidx.lifecycle.OooOO0O_2;

public final class LifecycleEventForwarder implements androidx.lifecycle.OooOOOo_2 {
    public final FrameCapture target;
    public final EventDispatcher handler;

    public LifecycleEventForwarder(EventDispatcher handler, FrameCapture target) {
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final void OooO0oO(androidx.lifecycle.OooOOo_2 owner, OooOO0O_2.OooO00o_2 event) {
        EventDispatcher.onLifecycleEvent(this.target, this.handler, owner, event);
    }
}
