/*
 * Forwards a ResponseBean to FireReceiverController.handleMirrorStartResult and returns Unit, so
 * it can serve as a Function1 result callback.
 */
package com.dalvevan.lg.remote.receiver.fire;

import remote.common.network.ResponseBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FireResponseBeanResultFunction implements Function1<Object, Unit> {
   @Override
   public final Unit invoke(Object value) {
      FireReceiverController.INSTANCE.handleMirrorStartResult((ResponseBean) value);
      return Unit.INSTANCE;
   }
}
