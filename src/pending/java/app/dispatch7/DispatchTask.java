/*
 * Runs one deferred callback chosen by kind. Kind 0 completes a ConstraintTrackingWorker's future,
 * kind 1 passes a BillingResult to a BillingConnection's setup listener, and any other kind hands
 * a zzh to a zzr's listeners and then to its zzt interceptors. The meaning of target and data
 * depends on kind, and run casts them accordingly.
 */
package app.dispatch7;

import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.analytics.zzh;
import com.google.android.gms.analytics.zzr;
import com.google.android.gms.analytics.zzs;
import com.google.android.gms.analytics.zzt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.billing.threads.BillingConnection;

/**
 * Runnable that performs one of several deferred callbacks, selected by its kind.
 */
public final class DispatchTask implements Runnable {

    /**
     * 0 and 1 pick their own branches, and every other value falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public final Object data;

    /**
     * The caller must pass target and data whose types match the casts that run makes for this
     * kind, or run throws ClassCastException.
     */
    public DispatchTask(int type, Object target, Object data) {
        this.kind = type;

        this.target = target;
        this.data = data;
    }

    /**
     * Executes the task based on its type.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;

                // Retry when constraints are unmet, otherwise follow the delegate's future.
                synchronized (worker.mLock) {
                    if (worker.mAreConstraintsUnmet) {
                        worker.mFuture.complete(new ListenableWorker.Result.Retry());
                    } else {
                        worker.mFuture.completeWith((ListenableFuture)data);
                    }
                }
                break;
            case 1:
                BillingConnection client = (BillingConnection) data;

                BillingResult result = (BillingResult) target;

                // Catching Throwable means a failing listener is only logged, so the error does
                // not escape run into whatever thread executes this task.
                try {
                    client.state.listener.onBillingSetupFinished(result);
                } catch (Throwable t) {
                    zzc.OooO("BillingClient", "Exception calling onBillingSetupFinished.", t);
                }

                break;
            default:
                zzh hit = (zzh) data;

                hit.OooO00o.OooO00o(hit);

                zzr sink = (zzr) target;

                for (zzs listener : sink.OooO0O0) {
                    listener.OooO00o();
                }

                Preconditions.OooO0oO("deliver should be called from worker thread");
                Preconditions.OooO00o("Measurement must be submitted", hit.OooO0OO);

                ArrayList<zzt> interceptors = hit.OooO0oo;
                if (!interceptors.isEmpty()) {
                    // Tracks the Uri values already seen so that each Uri reaches only the first
                    // interceptor that returns it. For example, if two interceptors both return
                    // the same Uri, only the first receives OooO0oO(hit).
                    Set<Uri> schemes = new HashSet<>();

                    for (zzt interceptors2 : interceptors) {
                        Uri scheme = interceptors2.OooO0O0();

                        if (!schemes.contains(scheme)) {
                            schemes.add(scheme);

                            interceptors2.OooO0oO(hit);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Sets up kind 1. The connection goes into data and the result into target, which is the
     * reverse of the argument order and matches the casts in run.
     */
    public DispatchTask(BillingConnection connection, BillingResult result) {
        this.kind = 1;
        this.data = connection;
        this.target = result;
    }
}
