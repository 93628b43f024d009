package com.dalvevan.lg.remote.receiver.fire;

import device.ConnectedDevice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Defers ensureReceiverReady until invoked. The flag, device and callback are captured at
 * construction.
 */
public final class FireDelegateSupplier implements Function0 {
    public final Function1 callback;
    public final ConnectedDevice device;
    public final boolean immediate;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.immediate;
        return FireReceiverController.ensureReceiverReady(z, this.device, this.callback);
    }

    public FireDelegateSupplier(boolean z, ConnectedDevice connectedDevice, Function1 function1) {
        this.immediate = z;
        this.device = connectedDevice;
        this.callback = function1;
    }
}
