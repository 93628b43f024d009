/*
 * Runs one of two jobs, chosen by kind, which each constructor fixes. Kind 0 handles a
 * cloud-messaging broadcast. It picks a result code from a wrapped intent, from a 500 for missing
 * extras, or from a delivered message whose ack runs on a shared background executor, and it
 * always finishes the pending result. Kind 1 fetches metadata from the owner's service and hands
 * it, with the stored values, to a MutableStateHolder. The meaning of the six fields depends on
 * kind.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.CloudMessagingReceiver;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.ads3.MutableStateHolder;

/** Runs either a broadcast dispatch (kind 0) or a measurement service request (kind 1). */
public final class ReceiverTask implements Runnable {
    /**
     * The broadcast constructor sets this to 0 and the other constructor to 1. In run, any value
     * other than 0 goes down the default branch.
     */
    public final int kind;
    public final Object receiverOrReference;
    public final Object intentOrFirstString;
    public final Object contextOrSecondString;
    /**
     * For kind 0 this says whether the computed result code is written to the pending result; for
     * kind 1 it is a value passed through to MutableStateHolder.
     */
    public final boolean flag;
    public final Object resultOrOwner;

    public ReceiverTask(CloudMessagingReceiver receiver, Intent intent, Context context, boolean shouldSetResultCode,
            BroadcastReceiver.PendingResult result) {
        this.kind = 0;
        this.receiverOrReference = receiver;
        this.intentOrFirstString = intent;
        this.contextOrSecondString = context;
        this.flag = shouldSetResultCode;
        this.resultOrOwner = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CloudMessagingReceiver receiver = (CloudMessagingReceiver) receiverOrReference;
                    Intent intent = (Intent) intentOrFirstString;
                    Context context = (Context) contextOrSecondString;
                    boolean shouldSetResultCode = flag;
                    BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) resultOrOwner;
                    // The finally block finishes the pending result even if dispatch throws, so
                    // the broadcast is never left unfinished.
                    try {
                        Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
                        // instanceof is false for a missing extra, so a null or non-Intent value
                        // counts as no wrapped intent.
                        boolean isIntent = parcelableExtra instanceof Intent;
                        Executor executor = null;
                        Intent wrappedIntent;
                        if (isIntent) {
                            wrappedIntent = (Intent) parcelableExtra;
                        } else {
                            wrappedIntent = null;
                        }
                        int resultCode;
                        if (wrappedIntent != null) {
                            resultCode = receiver.OooO0OO(context, wrappedIntent);
                        } else if (intent.getExtras() == null) {
                            // An intent with no extras and no wrapped intent gets code 500 without
                            // calling the receiver.
                            resultCode = 500;
                        } else {
                            CloudMessage message = new CloudMessage(intent);
                            CountDownLatch latch = new CountDownLatch(1);
                            // Shared single-thread executor for message acks, kept softly.
                            synchronized (CloudMessagingReceiver.class) {
                                SoftReference executorReference = CloudMessagingReceiver.OooO0O0;
                                if (executorReference != null) {
                                    executor = (Executor) executorReference.get();
                                }
                                // A missing reference, or one cleared by the garbage collector,
                                // leads to a fresh executor with one thread, a 60-second idle
                                // timeout and an unbounded queue.
                                if (executor == null) {
                                    NamedThreadFactory factory = new NamedThreadFactory("pscm-ack-executor");
                                    TimeUnit unit = TimeUnit.SECONDS;
                                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                                    ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 1, 60L, unit, queue,
                                            factory);
                                    // The core thread may time out, so the single thread ends
                                    // after 60 idle seconds and a new one starts with the next
                                    // ack.
                                    poolExecutor.allowCoreThreadTimeOut(true);
                                    // The wrapper hides the ThreadPoolExecutor, so its settings
                                    // cannot be changed through the cached reference.
                                    executor = Executors.unconfigurableExecutorService(poolExecutor);
                                    CloudMessagingReceiver.OooO0O0 = new SoftReference<>(executor);
                                }
                            }
                            // The ack runs on the background thread while receiver.OooO00o handles
                            // the message here, so the two proceed at once.
                            executor.execute(new MessageAckTask(context, message, latch));
                            resultCode = receiver.OooO00o(context, message);
                            try {
                                // Waits at most 1000 ms, which is 1 second converted to
                                // milliseconds. A timeout or an interrupt only logs a warning, and
                                // the result code is still used.
                                if (!latch.await(TimeUnit.SECONDS.toMillis(1L), TimeUnit.MILLISECONDS)) {
                                    Log.w("CloudMessagingReceiver", "Message ack timed out");
                                }
                            } catch (InterruptedException e) {
                                Log.w("CloudMessagingReceiver", "Message ack failed: ".concat(e.toString()));
                            }
                        }
                        // The code is applied only when requested and when a pending result
                        // exists. For example, a wrapped intent with shouldSetResultCode false
                        // still finishes the result but leaves its code alone.
                        if (shouldSetResultCode && result != null) {
                            result.setResultCode(resultCode);
                        }
                    } finally {
                        if (result != null) {
                            result.finish();
                        }
                    }
                    return;
                }
            default:
                {
                    // Two calls on the owner's service come before the metadata is fetched with
                    // OooOo0o(false). That metadata then goes with the stored values into the
                    // MutableStateHolder passed to OooOo0.
                    zznl service = ((zzlj) resultOrOwner).Oooo0O0.OooOOOO();
                    service.OooO0oO();
                    service.OooO0oo();
                    zzr metadata = service.OooOo0o(false);
                    AtomicReference reference = (AtomicReference) receiverOrReference;
                    String secondString = (String) contextOrSecondString;
                    boolean value = flag;
                    String firstString = (String) intentOrFirstString;
                    service.OooOo0(new MutableStateHolder(service, reference, firstString, secondString, metadata, value));
                    return;
                }
        }
    }

    /**
     * A null owner makes requireNonNull throw NullPointerException, so a kind-1 task never holds a
     * null owner.
     */
    public ReceiverTask(zzlj owner, AtomicReference reference, String firstString, String secondString, boolean value) {
        this.kind = 1;
        this.receiverOrReference = reference;
        this.intentOrFirstString = firstString;
        this.contextOrSecondString = secondString;
        this.flag = value;
        Objects.requireNonNull(owner);
        this.resultOrOwner = owner;
    }
}
