/*
 * Holds two objects and acts as a guarded counting block, a Firebase Task continuation or a
 * debugger activity callback, depending on which interface method is called. Each method casts the
 * pair to the types its own use needs.
 */
package com.applovin.impl;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.OooO0OO_2;

import java.util.HashMap;

import delivery.Deliverer;
import destinations.Destination;
import scheduling.ExecutionGuard;

public final class Oooo0oo_2 implements ExecutionGuard.Block, d.b, Continuation {
    public final Object OooO;
    public final Object OooOO0;

    public Oooo0oo_2(Object first, Object second) {
        this.OooO = first;
        this.OooOO0 = second;
    }

    @Override // scheduling.ExecutionGuard.Block
    public final Object execute() {
        // Counts the destination's entries in the Deliverer's store and returns the count as the
        // block's result.
        return ((Deliverer) this.OooO).store.countEntries((Destination) this.OooOO0);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Passes the task on with a fixed 0L as the second argument and the captured HashMap, and
        // returns whatever OooO0O0 returns as the next value in the chain.
        return ((OooO0OO_2) this.OooO).OooO0O0(task, 0L, (HashMap) this.OooOO0);
    }

    @Override // d.b
    public final void a(Activity activity) {
        // The Activity must be a MaxDebuggerAdUnitWaterfallsListActivity, because it is cast
        // before being handed on.
        p.OooO0OO((m) this.OooO, (com.applovin.impl.sdk.k) this.OooOO0, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
}
