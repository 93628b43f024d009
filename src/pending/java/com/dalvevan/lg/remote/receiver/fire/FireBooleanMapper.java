package com.dalvevan.lg.remote.receiver.fire;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a Boolean to buildMirrorStartRequest. Non-Boolean input throws.
 */
public final class FireBooleanMapper implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return FireReceiverController.buildMirrorStartRequest((Boolean) value);
   }
}
