/*
 * A Kotlin one-argument function that carries one of two callbacks into FireReceiverController,
 * chosen by which constructor built it. Kind 0 holds a ProbeSnapshot and passes it, with the
 * incoming snapshot, to handleWarmWaitResult. Kind 1 holds a fragment host and passes it, with the
 * incoming Boolean, to postPreflightReceiverInstall. Both kinds forward the stored device and
 * callback.
 */
package com.dalvevan.lg.remote.receiver.fire;

import androidx.fragment.app.OooOOo0_2;

import device.ConnectedDevice;

import kotlin.jvm.functions.Function1;

public final class FireFunction implements Function1 {
    public final Function1 callback;
    /**
     * Holds a ProbeSnapshot for kind 0 and an OooOOo0_2 for kind 1. The cast in invoke relies on
     * the constructor having set kind to match.
     */
    public final Object target;
    public final ConnectedDevice device;
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue;
        switch (this.kind) {
            case 0:
                FireReceiverController.ProbeSnapshot probeSnapshot = (FireReceiverController.ProbeSnapshot) obj;
                return FireReceiverController.handleWarmWaitResult((FireReceiverController.ProbeSnapshot) this.target, this.callback, this.device, probeSnapshot);
            default:
                // A null argument would throw NullPointerException when unboxed into the boolean.
                booleanValue = (Boolean) obj;
                return FireReceiverController.postPreflightReceiverInstall((OooOOo0_2) this.target, this.device, this.callback, booleanValue);
        }
    }

    /**
     * Sets kind 0. The snapshot passed here is the stored one, and the argument to invoke is a
     * second snapshot.
     */
    public FireFunction(Function1 function1, ConnectedDevice connectedDevice, FireReceiverController.ProbeSnapshot probeSnapshot) {
        this.kind = 0;
        this.target = probeSnapshot;
        this.callback = function1;
        this.device = connectedDevice;
    }

    /**
     * Sets kind 1. Its invoke argument must then be a Boolean.
     */
    public FireFunction(ConnectedDevice connectedDevice, OooOOo0_2 fragmentHost, Function1 function1) {
        this.kind = 1;
        this.target = fragmentHost;
        this.device = connectedDevice;
        this.callback = function1;
    }
}
