/*
 * Holds five values and, when run, uses them in one of two ways chosen by selector. Case 0 passes
 * them to x3.a as location, ad id, start callback and error. Any other selector treats the first
 * as a task and, if it is done, hands the third future to the second; otherwise, if the fourth
 * future was cancelled, it cancels the task.
 */
package app.callbacks;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.ChartboostError;
import com.chartboost.sdk.impl.x3;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Serializable;

import o0o00oOo.OooO0O0_2;
import o0o00oOo.OooOOo0_2;
import o0o00oOo.Oooo00o_2;

/**
 * 线程任务可运行逻辑。根据 selector 决定任务执行逻辑：
 * selector=0: 调用 start 回调 (x3.a)
 * otherwise: passes a finished task future on to the output future, or cancels the task
 * when the output was cancelled before the task started
 */
public final class TaskRunnable implements Runnable {
    private final int selector;
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final Serializable fifth;

    /**
     * selector is the last constructor argument but picks the branch, and each slot's expected
     * type depends on it; a mismatch throws ClassCastException in run.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, Serializable fifth, int i) {
        this.selector = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        Serializable serializable = this.fifth;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (selector) {
            case 0:
                String location = (String) obj3;
                String adId = (String) obj2;
                StartCallback callback = (StartCallback) obj;
                ChartboostError error = (ChartboostError) serializable;
                x3.a((x3) obj4, location, adId, callback, error);
                return;
            default:
                OooO0O0_2 onComplete = (o0o00oOo.Oooo0_2) obj4;
                // Once the task is done, the third value goes to the second's OooOOOO and the
                // cancellation check is skipped.
                if (onComplete.isDone()) {
                    ((Oooo00o_2) obj3).OooOOOO((ListenableFuture) obj2);
                } else if (((ListenableFuture) obj).isCancelled() && ((OooOOo0_2.OooO0OO_2) serializable).compareAndSet(OooOOo0_2.OooO0O0_2.NOT_RUN, OooOOo0_2.OooO0O0_2.CANCELLED)) {
                    // The compare-and-set moves the shared state from NOT_RUN to CANCELLED only if
                    // it still holds NOT_RUN, so this cancel happens at most once and never after
                    // the task has started.
                    onComplete.cancel(false);
                }
                return;
        }
    }
}
