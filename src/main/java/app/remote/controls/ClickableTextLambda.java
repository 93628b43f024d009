/*
 * Wraps one RemoteControlLayouts.KeyedButton call in a Function2 so Compose can run it again later
 * with a new Composer. The constructor fills seven final fields once, so every invoke replays the
 * same key, label, position, handler, capabilities, size and default flags. The only input that
 * changes between runs is the Composer passed to invoke.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;


import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


/**
 * Calls RemoteControlLayouts.KeyedButton again with the captured key, label, position, handler, capabilities and
 * size.
 */
public final class ClickableTextLambda implements Function2 {
   public final RemoteCapabilities capabilities;
   public final int defaults;
   public final int index;
   public final String text;
   public final RemoteKey key;
   public final RemoteKeyHandler handler;
   public final Dp dpValue;

   /**
    * The changed argument is accepted but not stored. Only defaults is kept among the flag values.
    */
   public ClickableTextLambda(RemoteKey key, String text, int index, RemoteKeyHandler handler, RemoteCapabilities capabilities, Dp dpValue, int changed, int defaults) {
      this.key = key;
      this.text = text;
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
      String label = this.text;
      int position = this.index;
      RemoteKeyHandler keyHandler = this.handler;
      RemoteCapabilities remoteCapabilities = this.capabilities;
      Dp size = this.dpValue;
      int defaultFlags = this.defaults;
      // The changed flags come from updateChangedFlags applied to the constant 439, not from the
      // Integer given to invoke. The stored defaults value is passed unchanged.
      RemoteControlLayouts.KeyedButton(remoteKey, label, position, keyHandler, remoteCapabilities, size, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439), defaultFlags);
      return kotlin.Unit.INSTANCE;
   }
}
