package com.dalvevan.lg.remote.receiver.fire;

import app.device.Device2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Carries a device, an index and a continuation into handleOnlineAfterLaunchProbe once a
 * ProbeSnapshot arrives.
 */
public final class FireSnapshotIndexFunction implements Function1<Object, Unit> {
   public final Device2 controller;
   public final int index;
   public final Function1 next;

   public FireSnapshotIndexFunction(Device2 controller, int index, Function1 next) {
      this.next = next;
      this.controller = controller;
      this.index = index;
   }

   @Override
   public final Unit invoke(Object value) {
      FireReceiverController.ProbeSnapshot snapshot = (FireReceiverController.ProbeSnapshot) value;
      Device2 device = this.controller;
      // The argument order here differs from the field order: continuation, device, index, then
      // snapshot.
      FireReceiverController.INSTANCE.handleOnlineAfterLaunchProbe(this.next, device, this.index, snapshot);
      return Unit.INSTANCE;
   }
}
