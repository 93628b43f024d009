package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Carries a device, an attempt number and a continuation into handleOnlineAfterLaunchProbe once a
 * ProbeSnapshot arrives.
 */
public final class FireSnapshotIndexFunction implements Function1<Object, Unit> {
   public final HubDevice controller;
   public final int attempt;
   public final Function1 next;

   public FireSnapshotIndexFunction(HubDevice controller, int attempt, Function1 next) {
      this.next = next;
      this.controller = controller;
      this.attempt = attempt;
   }

   @Override
   public final Unit invoke(Object value) {
      FireReceiverController.ProbeSnapshot snapshot = (FireReceiverController.ProbeSnapshot) value;
      HubDevice device = this.controller;
      // The argument order here differs from the field order: continuation, device, attempt, then
      // snapshot.
      FireReceiverController.INSTANCE.handleOnlineAfterLaunchProbe(this.next, device, this.attempt, snapshot);
      return Unit.INSTANCE;
   }
}
