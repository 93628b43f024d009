package app.frame;

import android.view.Choreographer;

/**
 * {@link Choreographer.FrameCallback} that forwards doFrame to a {@link Runnable}.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable delegate;

    public RunnableFrameCallback(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void doFrame(long now) {
        delegate.run();
    }
}
