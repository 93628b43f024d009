/*
 * Runnable that holds a one-argument callback and a boolean flag. For kind 0 it hands both to
 * RokuReceiverController.dispatchOnMain; for any other kind it invokes the callback directly with
 * the flag. The constructor sets all three fields, so an instance always makes the same call.
 */
package com.dalvevan.lg.remote.receiver.roku;

import kotlin.jvm.functions.Function1;

public final class RokuDispatchTask implements Runnable {
    // Selects which controller call run() performs.
    public final int kind;
    public final Function1 target;
    public final boolean enabled;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RokuReceiverController.INSTANCE.dispatchOnMain(this.target, this.enabled);
                return;
            default:
                // The boolean is boxed to a Boolean here, because Function1.invoke takes an
                // Object.
                this.target.invoke(this.enabled);
                return;
        }
    }

    public RokuDispatchTask(Function1 callback, boolean enabled, int kind) {
        this.kind = kind;
        this.target = callback;
        this.enabled = enabled;
    }
}
