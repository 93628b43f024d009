/*
 * Holds two objects and implements several one-method interfaces, with each method casting the
 * pair to the types its own use needs. The uses are a billing purchase-result handoff, a debugger
 * activity callback, a guarded load of stored entries, a consent-form failure relay, and a
 * Firebase Task continuation. The continuation records a fetch outcome in the metadata's shared
 * preferences. A given instance fits only the use its two objects were built for.
 */
package com.applovin.impl;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.OooO0OO_2;
import com.google.firebase.remoteconfig.internal.OooO0Oo_2;

import java.util.Date;

import delivery.Deliverer;
import destinations.Destination;
import remote.market.google.iap.BillingClientLifecycle;
import scheduling.ExecutionGuard;

public final class Oooo0oO_2 implements ExecutionGuard.Block, d.b, Continuation, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Object OooO;
    public final Object OooOO0;

    public Oooo0oO_2(Object first, Object second) {
        this.OooO = first;
        this.OooOO0 = second;
    }

    public final void OooO00o(com.android.billingclient.api.OooO00o_2 result) {
        BillingClientLifecycle.handlePurchaseResult((Purchase) this.OooO, (BillingClientLifecycle) this.OooOO0, result);
    }

    @Override // d.b
    public final void a(Activity activity) {
        p.OooO0O0((m) this.OooO, (com.applovin.impl.sdk.k) this.OooOO0, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override // scheduling.ExecutionGuard.Block
    public final Object execute() {
        // Returns whatever the store yields for the destination, run as a block inside the
        // ExecutionGuard.
        return ((Deliverer) this.OooO).store.loadEntries((Destination) this.OooOO0);
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public final void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.OooO0O0((com.applovin.impl.privacy.cmp.a) this.OooO, (com.applovin.impl.privacy.cmp.a.a_2) this.OooOO0, formError);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // OooO must be the remote-config owner and OooOO0 the Date of the fetch, and the Date is
        // only used on success.
        OooO0OO_2 owner = (OooO0OO_2) this.OooO;
        boolean isSuccessful = task.isSuccessful();
        Date date = (Date) this.OooOO0;
        if (isSuccessful) {
            OooO0Oo_2 metadata = owner.OooO0oo;
            // Each write is made while holding the metadata's OooO0O0 lock, so status updates from
            // different threads are applied one at a time, and apply() saves them asynchronously.
            synchronized (metadata.OooO0O0) {
                // A successful task stores status -1 together with the captured date's epoch
                // milliseconds, so the time is that of the Date given at construction, not of the
                // moment the task completed.
                metadata.OooO00o.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.getException();
        // A failed task with no exception returns without writing any status, leaving the previous
        // value in place.
        if (exception == null) {
            return task;
        }
        // A throttled fetch stores status 2, and every other exception stores 1. In every branch
        // the task is returned unchanged, so later continuations see the original result.
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            OooO0Oo_2 metadata = owner.OooO0oo;
            synchronized (metadata.OooO0O0) {
                metadata.OooO00o.edit().putInt("last_fetch_status", 2).apply();
            }
            return task;
        }
        OooO0Oo_2 metadata = owner.OooO0oo;
        synchronized (metadata.OooO0O0) {
            metadata.OooO00o.edit().putInt("last_fetch_status", 1).apply();
        }
        return task;
    }
}
