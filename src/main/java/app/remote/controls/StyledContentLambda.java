/*
 * Wraps one RemoteControlLayouts.KeypadButton call as a Function2. The constructor captures key,
 * position, handler, capabilities, size and default flags into final fields, and invoke forwards
 * them with the given Composer. There is no label: the key and position are what identify the
 * button passed on.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;


import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


public final class StyledContentLambda implements Function2 {
   public final RemoteCapabilities capabilities;
   public final RemoteKey key;
   public final int index;
   public final RemoteKeyHandler handler;
   public final Dp dpValue;
   public final int defaults;

   /**
    * changed is received but dropped. The forwarded changed flags come from a constant inside
    * invoke.
    */
   public StyledContentLambda(RemoteKey key, int index, RemoteKeyHandler handler, RemoteCapabilities capabilities, Dp dpValue, int changed, int defaults) {
      this.key = key;
      this.index = index;
      this.handler = handler;
      this.capabilities = capabilities;
      this.dpValue = dpValue;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      RemoteKey remoteKey = this.key;
      int position = this.index;
      RemoteKeyHandler keyHandler = this.handler;
      RemoteCapabilities remoteCapabilities = this.capabilities;
      Dp size = this.dpValue;
      int defaultFlags = this.defaults;
      // The changed flags come from the fixed constant 55 through updateChangedFlags. The stored
      // defaults value goes through as-is.
      RemoteControlLayouts.KeypadButton(remoteKey, position, keyHandler, remoteCapabilities, size, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55), defaultFlags);
      return kotlin.Unit.INSTANCE;
   }
}
