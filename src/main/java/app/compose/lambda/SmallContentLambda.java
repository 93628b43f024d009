/*
 * Captures the nine arguments of one PaywallScrollContent call plus its change flags, and repeats
 * the call when invoked with a Composer, returning Unit. Fields are set once in the constructor
 * and never reassigned, so every invocation sends the same references.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.PaywallConfig;
import paywallmodel.PaywallOptions;

public final class SmallContentLambda implements Function2 {
   public final PaywallConfig owner;
   public final PaywallOptions state;
   public final List items;
   public final boolean enabled;
   public final Function0 leading;
   public final Function1 action;
   public final Function0 trailing;
   public final Function0 header;
   public final Function0 footer;
   public final int flags;

   /**
    * Parameter order mirrors PaywallScrollContent, including the Function0 leading before the
    * Function1 action and the two later Function0 slots. Swapping same-typed arguments still
    * compiles but changes which callback fills which slot.
    */
   public SmallContentLambda(PaywallConfig $receiver, PaywallOptions $state, List $items, boolean $enabled, Function0 $leading, Function1 $action, Function0 $trailing, Function0 $header, Function0 $footer, int $flags) {
      this.owner = $receiver;
      this.state = $state;
      this.items = $items;
      this.enabled = $enabled;
      this.leading = $leading;
      this.action = $action;
      this.trailing = $trailing;
      this.header = $header;
      this.footer = $footer;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      // Bit 0 is ORed into the stored flags; for example, 8 becomes 9.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      PaywallComposablesKt.PaywallScrollContent(this.owner, this.state, this.items, this.enabled, this.leading, this.action, this.trailing, this.header, this.footer, $composer, $force);
      return Unit.INSTANCE;
   }
}
