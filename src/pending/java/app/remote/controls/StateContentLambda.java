/*
 * Wraps one RemoteControlLayouts.ExpandStateContent call as a Function2 for Compose to replay. It
 * stores the caller's changed and default flags with a ComposableLambda, and each invoke forwards
 * them with the given Composer.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


public final class StateContentLambda implements Function2 {
   public final int changed;
   public final int defaults;
   public final ComposableLambda state;

   public StateContentLambda(int changed, int defaults, ComposableLambda state) {
      this.state = state;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      // Bit 0 is set before updateChangedFlags, so the stored flags of 4 become 5. The stored
      // field itself stays 4 for later calls.
      int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int defaultFlags = this.defaults;
      RemoteControlLayouts.ExpandStateContent(changedFlags, defaultFlags, (Composer)composer, this.state);
      return kotlin.Unit.INSTANCE;
   }
}
