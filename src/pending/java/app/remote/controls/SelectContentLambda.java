package app.remote.controls;

import androidx.compose.runtime.Composer;

import app.layout.DpValue;

import app.input.RemoteCapabilities;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


/**
 * Calls CapabilityControls again with the captured handler, capabilities, position and size.
 */
public final class SelectContentLambda implements Function2 {
   public final int defaults;
   public final RemoteCapabilities capabilities;
   public final int index;
   public final RemoteKeyHandler handler;
   public final int changed;
   public final DpValue dpValue;

   public SelectContentLambda(RemoteKeyHandler handler, RemoteCapabilities capabilities, int index, DpValue dpValue, int changed, int defaults) {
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
      DpValue size = this.dpValue;
      int changedFlags = this.changed;
      int defaultFlags = this.defaults;
      // The stored flags get their lowest bit set, so 0 becomes 1, while defaultFlags passes
      // through as stored.
      RemoteControlLayouts.CapabilityControls(keyHandler, remoteCapabilities, position, size, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return kotlin.Unit.INSTANCE;
   }
}
