/*
 * Holds a kind code and two untyped values so one object can serve as both a listener callback and
 * a lock-guarded task, with each entry point casting the values to the types it needs.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;

import locking.LockGuard;

import requests.RequestContext;

public final class Oooo000_2 implements p.a, LockGuard.Task {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;

    public Oooo000_2(int kind, Object owner, Object argument) {
        this.OooO0O0 = kind;
        this.OooO0OO = owner;
        this.OooO0Oo = argument;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.OooO0O0;
        b_2 listener = (b_2) obj;
        // Kind 0 calls a.OooOooO; every other kind calls a.OooO0OO with the same three arguments.
        switch (i) {
            case 0:
                a.OooOooO((b_2.a) this.OooO0OO, (e) this.OooO0Oo, listener);
                return;
            default:
                a.OooO0OO((b_2.a) this.OooO0OO, (e) this.OooO0Oo, listener);
                return;
        }
    }

    @Override
    public Object execute() {
        // On this path the owner must be a BatchProcessor and the argument a RequestContext, or
        // the casts throw ClassCastException.
        processing.BatchProcessor processor = (processing.BatchProcessor) this.OooO0OO;
        return processor.store.load((RequestContext) this.OooO0Oo);
    }
}
