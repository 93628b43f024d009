/*
 * Wraps one composable lambda in one of two ways picked by the constructor used: calling it
 * directly behind the skip check, or passing it to RemoteControlLayouts.PanelRow.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.remote.controls.RemoteControlLayouts;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SelectorContentLambda implements Function2 {
   /**
    * Only the constructors set this, to 0 or 1; invoke runs the default branch for any value other
    * than 0.
    */
   public final int mode;
   public final ComposableLambda content;

   // the int only selects this variant; its value is not used
   public SelectorContentLambda(ComposableLambda content, int variant) {
      this.mode = 1;
      this.content = content;
   }

   public SelectorContentLambda(ComposableLambda content) {
      this.mode = 0;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Mode 0 runs content directly under the skip check. Mode 1 hands it to ControlPanel.render (RemoteControlLayouts.PanelRow).
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      switch(mode) {
      case 0:
         int changedValue = changed;
         // With changed equal to 2 the first argument is false and the composer may skip; with 0
         // it is true and content runs with flags 0.
         if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
            Integer zero = 0;
            this.content.invoke(composer, zero);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      default:
         changed.intValue();
         // The incoming flags are unboxed and dropped, and PanelRow always receives
         // updateChangedFlags(7) instead.
         RemoteControlLayouts.PanelRow((Function2) this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
      }

      return Unit.INSTANCE;
   }
}
