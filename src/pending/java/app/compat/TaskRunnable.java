/*
 * Runnable that holds a Function0 and, when run, either invokes it directly or passes it to
 * runPendingAfterInstall, depending on the kind fixed at construction. Nothing is caught, so an
 * exception from the task reaches whoever runs this.
 */
package app.compat;

import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController$startInstallPoll$runnable$1;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Function0 task;

    public TaskRunnable(int kind, Function0 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Kind 0 runs the task directly; other kinds hand it to the install poll.
        switch (this.kind) {
            case 0:
                this.task.invoke();
                return;
            default:
                RokuReceiverController$startInstallPoll$runnable$1.runPendingAfterInstall(this.task);
                return;
        }
    }
}
