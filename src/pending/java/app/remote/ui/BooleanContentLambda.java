/*
 * Composes one of two action layouts from the captured controller and capabilities: a chip row
 * when showChips is set, a grid section otherwise. The first argument is unboxed and ignored.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BooleanContentLambda implements Function3 {
   public final boolean showChips;
   public final RemoteController controller;
   public final RemoteCapabilities capabilities;

   public BooleanContentLambda(RemoteCapabilities capabilities, RemoteController controller, boolean showChips) {
      this.showChips = showChips;
      this.controller = controller;
      this.capabilities = capabilities;
   }

   @Override
   public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
      ((Integer)indexArg).intValue();
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Only bits 0, 1 and 4 are tested: changed 16 gives false, letting the composer skip, while
      // 0 or 17 gives true.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         boolean showChips = this.showChips;
         RemoteController controller = this.controller;
         RemoteCapabilities capabilities = this.capabilities;
         if (showChips) {
            // Each branch opens a replace group under its own key, so flipping showChips replaces
            // the content instead of reusing the other branch's slots; the single endReplaceGroup
            // after the if closes whichever group was opened.
            composer.startReplaceGroup(2042911773);
            ActionsKt.ActionChipRow(controller, capabilities, composer, 0);
         } else {
            composer.startReplaceGroup(2042913490);
            ActionsKt.ActionGridSection(controller, capabilities, composer, 0);
         }

         composer.endReplaceGroup();
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
