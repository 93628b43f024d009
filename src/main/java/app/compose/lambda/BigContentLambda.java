/*
 * Holds the twelve arguments of one PaywallScreen call and replays that call when invoked as a
 * (Composer, changed) function, returning Unit. The constructor only stores references in public
 * final fields. invoke passes them back in the same order, together with the Composer it is handed
 * and change flags built from constants rather than from the incoming changed value.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import paywall.ConfiguredProduct;
import paywall.PaywallConfig;
import paywallmodel.PaywallOptions;

public final class BigContentLambda implements Function2 {
   public final PaywallConfig owner;
   public final PaywallOptions state;
   public final List items;
   public final boolean enabled;
   public final ConfiguredProduct leading;
   public final Function0 trailing;
   public final Function1 action;
   public final Function0 header;
   public final Function0 footer;
   public final Function0 body;
   public final Function0 title;
   public final Function0 icon;

   /**
    * Argument order here matches PaywallScreen's parameter order, so invoke can forward the fields
    * one to one. Reordering either side swaps which Function0 fills which of the many same-typed
    * slots.
    */
   public BigContentLambda(PaywallConfig $receiver, PaywallOptions $state, List $items, boolean $enabled, ConfiguredProduct $leading, Function0 $trailing, Function1 $action, Function0 $header, Function0 $footer, Function0 $body, Function0 $title, Function0 $icon, int $changed) {
      this.owner = $receiver;
      this.state = $state;
      this.items = $items;
      this.enabled = $enabled;
      this.leading = $leading;
      this.trailing = $trailing;
      this.action = $action;
      this.header = $header;
      this.footer = $footer;
      this.body = $body;
      this.title = $title;
      this.icon = $icon;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      // The first changed word is a fixed literal passed through updateChangedFlags, so every
      // replay sends the same flags whatever this instance captured.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
      // Twelve parameters take two changed words; the second carries no flags.
      PaywallComposablesKt.PaywallScreen(this.owner, this.state, this.items, this.enabled, this.leading, this.trailing, this.action, this.header, this.footer, this.body, this.title, this.icon, $composer, $force, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0));
      return Unit.INSTANCE;
   }
}
