/*
 * Routes a ResponseBean result to one of two FireReceiverController handlers, chosen at
 * construction, and always returns Unit.
 */
package com.dalvevan.lg.remote.receiver.fire;

import remote.common.network.ResponseBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FireResponseBeanMapper implements Function1<Object, Unit> {
   /**
    * 0 hands the bean to onCastStopResponse. Any other value hands it to
    * handleMirrorSetParameterResult.
    */
   public final int caseIndex;

   public FireResponseBeanMapper(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Unit invoke(Object value) {
      int index = this.caseIndex;
      ResponseBean bean = (ResponseBean) value;
      switch(index) {
      case 0:
         FireReceiverController.INSTANCE.onCastStopResponse(bean);
         return Unit.INSTANCE;
      default:
         FireReceiverController.INSTANCE.handleMirrorSetParameterResult(bean);
         return Unit.INSTANCE;
      }
   }
}
