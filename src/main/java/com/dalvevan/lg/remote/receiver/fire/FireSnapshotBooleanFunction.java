/*
 * Acts as one of two continuations for FireReceiverController, set by which constructor runs. In
 * probe mode it passes both the stored snapshot and the newly delivered one to onWarmWaitProbe. In
 * preflight mode it hands a Boolean and the host activity to preflightInstallTask. Both modes
 * carry the device and the next callback forward unchanged.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * snapshot holds a ProbeSnapshot in case 0 or an FragmentActivity in case 1, and invoke casts it back for
 * each case.
 */
public final class FireSnapshotBooleanFunction implements Function1<Object, Unit> {
   public final Function1 callback;
   /**
    * The constructor fixes this value: 0 for the ProbeSnapshot constructor and 1 for the
    * FragmentActivity one. invoke relies on it to cast snapshot back to the right type.
    */
   public final int caseIndex;
   public final HubDevice controller;
   public final Object snapshot;

   public FireSnapshotBooleanFunction(HubDevice controller, FireReceiverController.ProbeSnapshot snapshot, Function1 callback) {
      this.caseIndex = 0;
      this.snapshot = snapshot;
      this.callback = callback;
      this.controller = controller;
   }

   public FireSnapshotBooleanFunction(HubDevice controller, FragmentActivity host, Function1 callback) {
      this.caseIndex = 1;
      this.snapshot = host;
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final Unit invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         HubDevice device = this.controller;
         FireReceiverController.ProbeSnapshot probe = (FireReceiverController.ProbeSnapshot) value;
         FireReceiverController.INSTANCE.onWarmWaitProbe((FireReceiverController.ProbeSnapshot) this.snapshot, this.callback, device, probe);
         return Unit.INSTANCE;
      default:
         // In case 1 the value must be a non-null Boolean, or unboxing fails.
         boolean flag = (Boolean) value;
         HubDevice target = this.controller;
         Function1 next = this.callback;
         FireReceiverController.INSTANCE.preflightInstallTask((FragmentActivity) this.snapshot, target, next, flag);
         return Unit.INSTANCE;
      }
   }
}
