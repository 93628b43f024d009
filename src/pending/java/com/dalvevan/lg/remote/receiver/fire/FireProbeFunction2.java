/*
 * Adapts FireReceiverController.handleProbeSnapshot to a one-argument Kotlin function by capturing
 * the device and mapper when constructed. Each call casts its argument to ProbeSnapshot, so a
 * non-null value of another type throws ClassCastException.
 */
package com.dalvevan.lg.remote.receiver.fire;

import device.ConnectedDevice;
import kotlin.jvm.functions.Function1;

public final class FireProbeFunction2 implements Function1
{
    public final Function1 mapper;
    public final ConnectedDevice source;
    
    public FireProbeFunction2(final ConnectedDevice source, final Function1 mapper) {
        this.mapper = mapper;
        this.source = source;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final FireReceiverController.ProbeSnapshot snapshot = (FireReceiverController.ProbeSnapshot)o;
        return FireReceiverController.handleProbeSnapshot(this.mapper, this.source, snapshot);
    }
}
