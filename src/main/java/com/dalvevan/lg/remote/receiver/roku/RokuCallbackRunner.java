package com.dalvevan.lg.remote.receiver.roku;

import kotlin.jvm.functions.Function0;

// Runs a callback, either directly or through the install poll.
public final class RokuCallbackRunner implements Runnable {
    public final Function0 callback;
    public final int kind;

    public RokuCallbackRunner(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final void run() {
        // Only kind 0 goes through the install poll's timeout path; every other kind invokes the
        // callback directly on the running thread.
        switch (kind) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
