package com.dalvevan.lg.remote.receiver.fire;

import remote.common.network.ResponseBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a mirror start response to onMirrorStartResponse.
 */
public final class FireResponseBeanResultFunction implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return FireReceiverController.onMirrorStartResponse((ResponseBean) value);
   }
}
