package com.dalvevan.lg.remote.receiver.fire;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The input type depends on caseIndex: 0 expects a Map, and others expect a Long. A mismatch
 * throws ClassCastException.
 */
public final class FireMapLongFunction implements Function1 {
   public final int caseIndex;

   public FireMapLongFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         return FireReceiverController.castStartRequest((Map) value);
      default:
         return FireReceiverController.mirrorStopRequest((Long) value);
      }
   }
}
