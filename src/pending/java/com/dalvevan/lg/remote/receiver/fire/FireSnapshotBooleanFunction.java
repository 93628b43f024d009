package com.dalvevan.lg.remote.receiver.fire;

import app.device.Device2;

import androidx.fragment.app.OooOOo0_2;

import kotlin.jvm.functions.Function1;

/**
 * snapshot holds a ProbeSnapshot in case 0 or an OooOOo0_2 in case 1, and invoke casts it back for
 * each case.
 */
public final class FireSnapshotBooleanFunction implements Function1 {
   public final Function1 callback;
   public final int caseIndex;
   public final Device2 controller;
   public final Object snapshot;

   public FireSnapshotBooleanFunction(Device2 controller, FireReceiverController.ProbeSnapshot snapshot, Function1 callback) {
      this.caseIndex = 0;
      this.snapshot = snapshot;
      this.callback = callback;
      this.controller = controller;
   }

   public FireSnapshotBooleanFunction(Device2 controller, OooOOo0_2 host, Function1 callback) {
      this.caseIndex = 1;
      this.snapshot = host;
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         Device2 device = this.controller;
         FireReceiverController.ProbeSnapshot probe = (FireReceiverController.ProbeSnapshot) value;
         // The snapshot captured at construction and the newly received probe are separate
         // arguments, so they must not be swapped.
         return FireReceiverController.onWarmWaitProbe((FireReceiverController.ProbeSnapshot) this.snapshot, this.callback, device, probe);
      default:
         // Case 1 expects a Boolean, and unboxing null throws NullPointerException.
         boolean flag = (Boolean) value;
         Device2 target = this.controller;
         Function1 next = this.callback;
         return FireReceiverController.preflightInstallTask((OooOOo0_2) this.snapshot, target, next, flag);
      }
   }
}
