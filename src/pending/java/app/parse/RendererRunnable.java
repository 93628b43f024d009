/*
 * Deferred task that passes a target, two objects, a float and a flag to either ub.a or
 * EglRenderer.OooO0oO. Kind 0 expects a ub with two Strings. Any other kind expects an
 * EglRenderer, a GlDrawer and a FrameListener.
 */
package app.parse;

import com.inmobi.media.ub;

import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;

public final class RendererRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final float factor;
    public final boolean flag;
    // 0 dispatches to ub, otherwise to EglRenderer.
    public final int kind;

    /**
     * Kind is the last argument, and nothing checks that the other arguments' types fit it until
     * run() casts them.
     */
    public RendererRunnable(Object target, Object first, Object second, float factor, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.factor = factor;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ub.a((ub) this.target, (String) this.first, (String) this.second, this.factor, this.flag);
                return;
            default:
                EglRenderer.OooO0oO((EglRenderer) this.target, (RendererCommon.GlDrawer) this.first, (EglRenderer.FrameListener) this.second, this.factor, this.flag);
                return;
        }
    }
}
