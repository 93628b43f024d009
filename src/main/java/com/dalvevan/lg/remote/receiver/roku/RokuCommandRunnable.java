/*
 * Runs a Kotlin boolean callback in one of two ways, chosen by index.
 */
package com.dalvevan.lg.remote.receiver.roku;

import kotlin.jvm.functions.Function1;

public final class RokuCommandRunnable implements Runnable
{
    public final Function1 callback;
    public final boolean flag;
    public final int index;
    
    public RokuCommandRunnable(final Function1 callback, final boolean flag, final int index) {
        this.index = index;
        this.callback = callback;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        // Index 0 passes both the callback and the flag to
        // RokuReceiverController.INSTANCE.dispatchOnMain. Every other index calls the callback
        // directly on the thread that runs this.
        switch (this.index) {
            default: {
                // Function1.invoke takes an Object, so the flag is autoboxed to a Boolean.
                // Whatever the callback returns is discarded.
                this.callback.invoke(this.flag);
                return;
            }
            case 0: {
                RokuReceiverController.INSTANCE.dispatchOnMain(this.callback, this.flag);
                return;
            }
        }
    }
}
