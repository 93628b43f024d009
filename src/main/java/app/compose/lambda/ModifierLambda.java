/*
 * Re-invokes LoadingIndicator with a captured Modifier, handing over the Composer given to invoke
 * and returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   /**
    * Forwarded unchanged as LoadingIndicator's last argument, not merged into the changed flags.
    */
   public final int flags;

   public ModifierLambda(androidx.compose.ui.Modifier $modifier, int $flags, int $changed) {
      this.modifier = $modifier;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      // The changed flags are built from the literal 1, independent of both stored values.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      // LoadingIndicator takes the modifier, the Composer, the change flags and the stored default mask.
      PaywallComposablesKt.LoadingIndicator(this.modifier, $composer, $force, this.flags);
      return Unit.INSTANCE;
   }
}
