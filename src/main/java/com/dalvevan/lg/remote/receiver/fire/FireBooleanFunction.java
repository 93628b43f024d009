package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a Boolean result on to postLaunchReceiverWithRetry along with the captured device, case index
 * and continuation.
 */
public final class FireBooleanFunction implements Function1<Object, Unit> {
   public final Function1 callback;
   public final int caseIndex;
   public final HubDevice target;

   public FireBooleanFunction(HubDevice target, int caseIndex, Function1 callback) {
      this.caseIndex = caseIndex;
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final Unit invoke(Object value) {
      // Unboxing a null value throws NullPointerException.
      boolean flag = (Boolean) value;
      HubDevice device = this.target;
      Function1 next = this.callback;
      FireReceiverController.INSTANCE.postLaunchReceiverWithRetry(device, this.caseIndex, next, flag);
      return Unit.INSTANCE;
   }
}
