/*
 * Performs one of three unrelated one-argument mappings, selected by the index given at
 * construction, and returns the result as a plain Object.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.remote2.DeviceState;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import app.coroutines.OooOoo0_2;

public final class FireLongFunction implements Function1 {
   public final int caseIndex;

   public FireLongFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         return FireReceiverController.castPauseRequest((Long) value);
      case 1:
         // Returns the device name's length, boxed as an Integer. A null device or name throws.
         return ((DeviceState) value).device.name.length();
      default:
         CoroutineContext.Element element = (CoroutineContext.Element) value;
         // Works as a type filter: returns the element itself when it is an OooOoo0_2, and null
         // otherwise.
         return element instanceof OooOoo0_2 ? (OooOoo0_2) element : null;
      }
   }
}
