/*
 * Stores a product, a body callback, an action and change flags, and on invoke calls
 * LifetimeUpgradeSection with them plus the Composer, returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import paywall.ConfiguredProduct;

public final class IntParamLambda implements Function2 {
   public final ConfiguredProduct owner;
   public final Function0 body;
   public final Function1 action;
   public final int flags;

   public IntParamLambda(ConfiguredProduct $receiver, Function0 $body, Function1 $action, int $flags) {
      this.owner = $receiver;
      this.body = $body;
      this.action = $action;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // Setting bit 0 on the stored flags before updateChangedFlags means a stored 0 goes in as 1
      // and a stored 4 as 5.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      PaywallComposablesKt.LifetimeUpgradeSection(this.owner, this.body, this.action, $composer, $force);
      return Unit.INSTANCE;
   }
}
