/*
 * Wraps one RemoteControlLayouts.InputButton call as a Function2 so it can be replayed with a
 * fresh Composer. The constructor stores handler, capabilities, position, size and both flag ints
 * in final fields. Each invoke reads them back and forwards them in the same order.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;


import app.input.RemoteCapabilities;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


/**
 * Calls RemoteControlLayouts.InputButton again with the captured handler, capabilities, position and size.
 */
public final class SelectContentLambda implements Function2 {
   public final int defaults;
   public final RemoteCapabilities capabilities;
   public final int index;
   public final RemoteKeyHandler handler;
   public final int changed;
   public final Dp dpValue;

   /**
    * Unlike the key-based wrappers, this one keeps changed, because invoke derives the forwarded
    * flags from it.
    */
   public SelectContentLambda(RemoteKeyHandler handler, RemoteCapabilities capabilities, int index, Dp dpValue, int changed, int defaults) {
      this.handler = handler;
      this.capabilities = capabilities;
      this.index = index;
      this.dpValue = dpValue;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      RemoteKeyHandler keyHandler = this.handler;
      RemoteCapabilities remoteCapabilities = this.capabilities;
      int position = this.index;
      Dp size = this.dpValue;
      int changedFlags = this.changed;
      int defaultFlags = this.defaults;
      // OR-ing 1 leaves an odd value as it is and raises an even one by one. For example, 3 stays
      // 3 and 0 becomes 1, before updateChangedFlags runs.
      RemoteControlLayouts.InputButton(keyHandler, remoteCapabilities, position, size, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return kotlin.Unit.INSTANCE;
   }
}
