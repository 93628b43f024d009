/*
 * Routes a ResponseBean result to one of two FireReceiverController handlers, picked by the index
 * given at construction, and always returns Unit.
 */
package com.dalvevan.lg.remote.receiver.fire;

import remote.common.network.ResponseBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FireResponseBeanFunction implements Function1<Object, Unit> {
   /**
    * 0 sends the bean to onCastPlayMediaResponse. Every other value, negatives included, sends it
    * to handleMirrorStopResult.
    */
   public final int caseIndex;

   public FireResponseBeanFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Unit invoke(Object value) {
      int index = this.caseIndex;
      ResponseBean bean = (ResponseBean) value;
      switch(index) {
      case 0:
         FireReceiverController.INSTANCE.onCastPlayMediaResponse(bean);
         return Unit.INSTANCE;
      default:
         FireReceiverController.INSTANCE.handleMirrorStopResult(bean);
         return Unit.INSTANCE;
      }
   }
}
