/*
 * Runs a Callable and hands its outcome to a TaskImpl: a returned value goes to setResult, while
 * anything thrown goes to setException.
 */
package app.tasks2;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    public final TaskImpl completionSink;
    public final Callable callable;

    public CallableTaskRunner(TaskImpl taskImpl, Callable callable2) {
        this.completionSink = taskImpl;
        this.callable = callable2;
    }

    @Override
    public final void run() {
        TaskImpl taskImpl = this.completionSink;
        try {
            taskImpl.setResult(this.callable.call());
        } catch (Exception e) {
            // Checked and unchecked Exceptions alike are passed on as thrown, without wrapping.
            taskImpl.setException(e);
        } catch (Throwable th) {
            // Non-Exception throwables are wrapped so the task still fails with an Exception.
            taskImpl.setException(new RuntimeException(th));
        }
    }
}
