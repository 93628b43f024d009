/*
 * Serves two roles, and the constructor arguments are read differently in each. As a
 * CompletionCallback, target is a PendingWork, taskSource a TaskCompletionSource and result a
 * CompletionResult. On an exception it hands the exception to the source. Otherwise it can first
 * wait on a latch given to a helper thread, then passes the result to the source. As a track
 * factory, target is a TrackChooser, taskSource the Parameters and result an int array, and the
 * method builds one AudioTrackInfo per track. Because the fields are cast on use, an instance
 * built for one role throws ClassCastException if used in the other.
 */
package app.audio.util;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import callbacks.CompletionCallback;
import concurrency.CompletionResult;
import concurrency.WorkerPool;
import media.AnimationVector;
import work.PendingWork;

public final class LatchedTaskCallback implements TrackChooser.TrackInfo.Factory, CompletionCallback {
    public final Object target;
    public final Object taskSource;
    public final boolean waitForLatch;
    public final Object result;

    public LatchedTaskCallback(boolean waitForLatch, Object target, Object taskSource, Object result) {
        this.target = target;
        this.taskSource = taskSource;
        this.waitForLatch = waitForLatch;
        this.result = result;
    }

    @Override
    public void onComplete(Exception e) {
        try {
            PendingWork task = (PendingWork) target;
            // getClass() throws NullPointerException on a null target before any other work is
            // done.
            task.getClass();
            TaskCompletionSource source = (TaskCompletionSource) taskSource;
            // On failure only OooO0OO is called, and OooO0Oo is skipped.
            if (e != null) {
                source.OooO0OO(e);
                return;
            }
            // When waitForLatch is false, the result is delivered at once without starting a
            // thread.
            if (waitForLatch) {
                int interruptFlag = 1;
                CountDownLatch latch = new CountDownLatch(1);
                // The latch has a count of one and is handed to the helper thread, so the wait
                // below can end early only if that thread counts it down.
                new Thread(new com.adjust.sdk.OooOo0_2(5, task, latch)).start();
                TimeUnit unit = TimeUnit.SECONDS;
                ExecutorService service = WorkerPool.executor;
                int interrupted = 0;
                Throwable e1;
                // Waits up to two seconds for the latch, ignoring interrupts until done and restoring them afterwards
                failed: {
                    failedWithState: {
                        long toNanos;
                        long deadlineNanos;
                        try {
                            toNanos = unit.toNanos(2);
                            deadlineNanos = System.nanoTime() + toNanos;
                        } catch (Throwable e2) {
                            e1 = e2;
                            break failedWithState;
                        }
                        try {
                            while (true) {
                                try {
                                    try {
                                        // If await times out it returns without throwing, so the
                                        // loop ends and the result is still delivered.
                                        latch.await(toNanos, TimeUnit.NANOSECONDS);
                                        break;
                                    } catch (InterruptedException e2) {
                                    }
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break failedWithState;
                                }
                                // The remaining time is taken from the fixed deadline, so
                                // interrupts never extend the total wait: an interrupt after 0.5 s
                                // leaves about 1.5 s, not a fresh 2 s.
                                toNanos = deadlineNanos - System.nanoTime();
                                interrupted = 1;
                            }
                        } catch (Throwable e2) {
                            e1 = e2;
                            break failed;
                        }
                        // The interrupt swallowed during the wait is restored here, so callers
                        // further up still see the thread as interrupted.
                        if (interrupted != 0) {
                            Thread.currentThread().interrupt();
                        }
                        source.OooO0Oo((CompletionResult) result);
                        return;
                    }
                    interruptFlag = interrupted;
                }
                if (interruptFlag != 0) {
                    Thread.currentThread().interrupt();
                }
                throw e1;
            }
            source.OooO0Oo((CompletionResult) result);
        } catch (Throwable th) {
            // Any throwable is rethrown unchanged, including checked ones, and is not wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Builds one AudioTrackInfo per track in trackGroup. All of them share one ChooserAdapter and
     * the int taken from result at groupIndex. formats must hold at least trackGroup.length
     * entries.
     */
    @Override
    public com.google.common.collect.OooOOO_2 createTracks(int groupIndex, AnimationVector trackGroup, int[] formats) {
        TrackChooser owner = (TrackChooser) target;
        ChooserAdapter adapter = new ChooserAdapter(owner);
        // result is read as an int array indexed by group, so groupIndex must be within its
        // bounds.
        int value = ((int[]) result)[groupIndex];
        com.google.common.collect.OooO0oO_2.OooO0O0_2 builderType = com.google.common.collect.OooO0oO_2.Oooo0;
        com.google.common.collect.OooO0oO_2.OooO00o_2 builder = new com.google.common.collect.OooO0oO_2.OooO00o_2<>();
        AnimationVector nextGroup;
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++, trackGroup = nextGroup) {
            int format = formats[trackIndex];
            TrackChooser.Parameters trackSelection = (TrackChooser.Parameters) taskSource;
            boolean waitForLatch = this.waitForLatch;
            nextGroup = trackGroup;
            builder.OooO0OO(new TrackChooser.AudioTrackInfo(groupIndex, nextGroup, trackIndex, trackSelection, format, waitForLatch, adapter, value));
        }
        return builder.OooO0oO();
    }

    /**
     * The unchecked cast to T lets onComplete throw a checked throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
