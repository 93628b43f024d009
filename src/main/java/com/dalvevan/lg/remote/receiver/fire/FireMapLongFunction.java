/*
 * Turns an input value into a receiver request LiveData, with the request kind fixed by the index
 * given at construction.
 */
package com.dalvevan.lg.remote.receiver.fire;

import java.util.Map;

import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function1;
import remote.common.network.ResponseBean;

public final class FireMapLongFunction implements Function1<Object, LiveData<ResponseBean<FireReceiverResponseBean>>> {
   /**
    * 0 builds a cast request from a Map, and any other value builds a mirror-stop request from a
    * Long. The input type must match the index or the cast throws.
    */
   public final int caseIndex;

   public FireMapLongFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final LiveData<ResponseBean<FireReceiverResponseBean>> invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         return FireReceiverController.INSTANCE.createCastRequest((Map) value);
      default:
         return FireReceiverController.INSTANCE.createMirrorStopRequest((Long) value);
      }
   }
}
