package app.frame;

import android.view.Choreographer;

import java.util.concurrent.Executor;

/**
 * Executor that runs Runnables on the choreographer's next frame.
 *
 * <p>Each {@code execute} posts a one-shot {@link Choreographer.FrameCallback} backed by
 * {@link RunnableFrameCallback}.
 */
public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable command) {
        // A new callback is made per call, so the same Runnable executed twice runs twice, on the
        // choreographer's thread at the next frame.
        RunnableFrameCallback callback = new RunnableFrameCallback(command);
        choreographer.postFrameCallback(callback);
    }
}
