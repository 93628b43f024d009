/*
 * Holds four values that are set once in the constructor. Each invoke casts its first argument to
 * a Composer and hands those values to the banner composable, then returns Unit so the object fits
 * the Function2 shape that Compose invokes. The second argument must be an Integer, or the cast
 * fails, but its value is not used.
 */
package app.banner.render;

import app.actions.ActionCallback;
import app.compat.RemoteOverlayLambdas;
import app.functions2.IndicationFactory;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Composable content lambda that calls {@code BannerComposables.BannerAd} with the captured
 * arguments and {@code flags | 1}.
 */
public final class ModifierLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final IndicationFactory navigator;
   public final ActionCallback insets;
   public final int flags;

   public ModifierLambda(androidx.compose.ui.Modifier modifier, IndicationFactory navigator,
         ActionCallback insets, int flags) {
      ActionCallback defaultCallback = RemoteOverlayLambdas.enterLambda;
      this.modifier = modifier;
      this.navigator = navigator;
      this.insets = insets;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerParam, Object changed) {
      ((Integer) changed).intValue();
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
      // Bit 0 is set before the update. For example, a stored value of 4 becomes 5, and 5 stays 5,
      // so the low bit is always set on the input to updateChangedFlags.
      int changedWithOne = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      ActionCallback defaultCallback = RemoteOverlayLambdas.enterLambda;
      BannerComposables.BannerAd(modifier, navigator, insets, composer, changedWithOne);
      return Unit.INSTANCE;
   }
}
