/*
 * Repeats AnimationSpec.applyModifier with the modifier, callback and flags captured at
 * construction, so that composable can be run again by Compose.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import callback.ActionCallback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierContentLambda implements Function2 {
   public final Modifier modifier;
   public final ActionCallback callback;
   public final int changedFlags;

   public ModifierContentLambda(Modifier modifier, ActionCallback callback, int changedFlags) {
      this.modifier = modifier;
      this.callback = callback;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed argument is unboxed and dropped; the stored flags with bit 0 set are passed
      // instead.
      AnimationSpec.applyModifier(this.modifier, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
