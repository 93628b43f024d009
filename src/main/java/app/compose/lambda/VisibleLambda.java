/*
 * Captures one PurchaseOption call (product, a boolean, content options, paywall options and
 * action) with its change flags, and repeats it when invoked with a Composer, returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import paywall.ConfiguredProduct;
import paywall.ContentOptions;
import paywallmodel.PaywallOptions;

public final class VisibleLambda implements Function2 {
   public final ConfiguredProduct owner;
   public final boolean enabled;
   public final ContentOptions argument;
   public final PaywallOptions state;
   public final Function1 action;
   public final int flags;

   /**
    * Argument order matches PurchaseOption, so invoke forwards the fields one to one.
    */
   public VisibleLambda(ConfiguredProduct $receiver, boolean $enabled, ContentOptions $argument, PaywallOptions $state, Function1 $action, int $flags) {
      this.owner = $receiver;
      this.enabled = $enabled;
      this.argument = $argument;
      this.state = $state;
      this.action = $action;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // Bit 0 is set on the stored flags before updateChangedFlags, so stored flags 2 go in as 3.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      PaywallComposablesKt.PurchaseOption(this.owner, this.enabled, this.argument, this.state, this.action, $composer, $force);
      return Unit.INSTANCE;
   }
}
