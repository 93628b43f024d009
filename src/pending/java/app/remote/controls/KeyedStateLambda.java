/*
 * Wraps one RemoteControlLayouts.KeyedExpandStateContent call as a Function2. It captures the int
 * key and a ComposableLambda, then forwards them with the new Composer and the fixed flags value
 * updateChangedFlags(49).
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


public final class KeyedStateLambda implements Function2 {
   public final int key;
   public final ComposableLambda state;

   /**
    * changed is received but not kept. Only key and state survive into invoke.
    */
   public KeyedStateLambda(int key, int changed, ComposableLambda state) {
      this.key = key;
      this.state = state;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      RemoteControlLayouts.KeyedExpandStateContent(this.key, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), (Composer)composer, this.state);
      return kotlin.Unit.INSTANCE;
   }
}
