/*
 * Continues the ensure-online flow. When a ProbeSnapshot arrives, it forwards the captured device,
 * the snapshot and the next callback to onEnsureOnlineProbe.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FireSnapshotFunction implements Function1<Object, Unit> {
   public final Function1 next;
   public final HubDevice source;

   public FireSnapshotFunction(HubDevice source, Function1 next) {
      this.next = next;
      this.source = source;
   }

   @Override
   public final Unit invoke(Object value) {
      // The value must be a ProbeSnapshot or null. Any other type throws ClassCastException.
      FireReceiverController.ProbeSnapshot snapshot = (FireReceiverController.ProbeSnapshot) value;
      Function1 callback = this.next;
      FireReceiverController.INSTANCE.onEnsureOnlineProbe(this.source, snapshot, callback);
      return Unit.INSTANCE;
   }
}
