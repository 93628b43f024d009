/*
 * Makes handleOnlineProbeAfterLaunch usable as a one-argument Kotlin function: the ProbeSnapshot
 * arrives through invoke, and the other arguments come from final fields.
 */
package com.dalvevan.lg.remote.receiver.fire;

import device.ConnectedDevice;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a ProbeSnapshot to handleOnlineProbeAfterLaunch. The callback, device and number are
 * captured at construction.
 */
public final class FireProbeFunction implements Function1 {
    public final Function1 callback;
    public final ConnectedDevice device;
    public final int number;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-ProbeSnapshot argument throws ClassCastException here, while null passes the cast.
        FireReceiverController.ProbeSnapshot probeSnapshot = (FireReceiverController.ProbeSnapshot) obj;
        return FireReceiverController.handleOnlineProbeAfterLaunch(this.callback, this.device, this.number, probeSnapshot);
    }

    /**
     * Parameter order (device, number, callback) differs from the order invoke passes them
     * (callback, device, number).
     */
    public FireProbeFunction(ConnectedDevice connectedDevice, int i, Function1 function1) {
        this.callback = function1;
        this.device = connectedDevice;
        this.number = i;
    }
}
