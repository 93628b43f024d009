package com.dalvevan.lg.remote.receiver.fire;

import remote.common.network.ResponseBean;

import kotlin.jvm.functions.Function1;

/**
 * Case 0 routes the ResponseBean to the cast play-media handler. Every other index goes to the
 * mirror stop handler.
 */
public final class FireResponseBeanFunction implements Function1 {
   public final int caseIndex;

   public FireResponseBeanFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      int index = this.caseIndex;
      ResponseBean bean = (ResponseBean) value;
      switch(index) {
      case 0:
         return FireReceiverController.onCastPlayMediaResponse(bean);
      default:
         return FireReceiverController.onMirrorStopResponse(bean);
      }
   }
}
