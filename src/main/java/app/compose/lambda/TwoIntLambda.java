/*
 * Re-runs FeatureTip with the two stored ints and the Composer passed to invoke, returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TwoIntLambda implements Function2 {
   public final int width;
   public final int height;

   public TwoIntLambda(int $width, int $height, int $changed) {
      this.width = $width;
      this.height = $height;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      // The flags come from the literal 1 alone, so every instance sends the same value.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      PaywallComposablesKt.FeatureTip(this.width, this.height, $composer, $force);
      return Unit.INSTANCE;
   }
}
