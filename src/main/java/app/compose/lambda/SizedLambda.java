/*
 * Replays a CloseButton call from five captured values, adding the Composer handed to invoke and
 * returning Unit.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SizedLambda implements Function2 {
   public final Function0 body;
   public final androidx.compose.ui.Modifier modifier;
   public final int width;
   public final int height;
   public final int padding;

   /**
    * Width becomes the size argument, height supplies the changed flags, and padding becomes the
    * final int argument.
    */
   public SizedLambda(int $width, int $height, int $padding, androidx.compose.ui.Modifier $modifier, Function0 $body) {
      this.body = $body;
      this.modifier = $modifier;
      this.width = $width;
      this.height = $height;
      this.padding = $padding;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      // With height 2 the flags become updateChangedFlags(3), since bit 0 is always set.
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.height | 1);
      int width = this.width;
      int padding = this.padding;
      Function0 body = this.body;
      // CloseButton takes its size, modifier and body, then the Composer, the flags and the default mask (padding).
      PaywallComposablesKt.CloseButton(width, this.modifier, body, $composer, $force, padding);
      return Unit.INSTANCE;
   }
}
