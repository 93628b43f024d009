/*
 * Lets Kotlin code that expects a Function1 resume the receiver-launch retry loop. The retry
 * context is fixed when the instance is built, and invoke supplies the Boolean outcome as the
 * final argument.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.device.HubDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a Boolean result on to postLaunchReceiverWithRetry along with the captured device, attempt
 * and continuation.
 */
public final class FireBooleanFunction implements Function1<Object, Unit> {
   public final Function1 callback;
   public final int attempt;
   public final HubDevice target;

   public FireBooleanFunction(HubDevice target, int attempt, Function1 callback) {
      this.attempt = attempt;
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final Unit invoke(Object value) {
      // A non-Boolean value throws ClassCastException, and null throws NullPointerException on
      // unboxing.
      boolean flag = (Boolean) value;
      HubDevice device = this.target;
      Function1 next = this.callback;
      FireReceiverController.INSTANCE.postLaunchReceiverWithRetry(device, this.attempt, next, flag);
      return Unit.INSTANCE;
   }
}
