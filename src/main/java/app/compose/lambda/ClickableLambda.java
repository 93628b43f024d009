/*
 * Captures one OfferPopup call (product, click callback, options, action, body and its change
 * flags) and repeats it when invoked with a Composer, returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import paywall.ClickCallback;
import paywall.ConfiguredProduct;
import paywallmodel.PaywallOptions;

public final class ClickableLambda implements Function2 {
   public final ConfiguredProduct owner;
   public final ClickCallback callback;
   public final PaywallOptions state;
   public final Function1 action;
   public final Function0 body;
   public final int flags;

   public ClickableLambda(ConfiguredProduct $receiver, ClickCallback $callback, PaywallOptions $state, Function1 $action, Function0 $body, int $flags) {
      this.owner = $receiver;
      this.callback = $callback;
      this.state = $state;
      this.action = $action;
      this.body = $body;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // Bit 0 is ORed into the stored flags before updateChangedFlags; for example, stored flags 6
      // become 7.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // Arguments go in constructor order, with the Composer and the adjusted flags appended last.
      PaywallComposablesKt.OfferPopup(this.owner, this.callback, this.state, this.action, this.body, $composer, $force);
      return Unit.INSTANCE;
   }
}
