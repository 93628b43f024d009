/*
 * A Kotlin no-argument function that captures an immediate flag, a HubDevice and a callback, and
 * on invoke forwards all three to FireReceiverController.INSTANCE.ensureReceiverReady. It returns
 * Unit so Kotlin code can hold it as a Unit-returning lambda.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FireDelegateSupplier implements Function0<Unit> {
    public final Function1 callback;
    public final HubDevice device;
    public final boolean immediate;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The flag, device and callback are passed in the same order the constructor received
        // them, with the flag first.
        boolean z = this.immediate;
        FireReceiverController.INSTANCE.ensureReceiverReady(z, this.device, this.callback);
        return Unit.INSTANCE;
    }

    public FireDelegateSupplier(boolean z, HubDevice connectedDevice, Function1 function1) {
        this.immediate = z;
        this.device = connectedDevice;
        this.callback = function1;
    }
}
