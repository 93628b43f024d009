/*
 * Composes either the action menu section or the action list section from the captured controller
 * and capabilities, chosen by a flag fixed at construction, and skips both when the composer
 * allows.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ConditionalContentLambda implements Function2 {
   public final boolean showMenu;
   public final RemoteController controller;
   public final RemoteCapabilities capabilities;

   public ConditionalContentLambda(RemoteCapabilities capabilities, RemoteController controller, boolean showMenu) {
      this.showMenu = showMenu;
      this.controller = controller;
      this.capabilities = capabilities;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Changed 2 makes the first argument false so the body may be skipped; bit 0 is passed on
      // separately as the second argument.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         boolean showMenu = this.showMenu;
         RemoteController controller = this.controller;
         RemoteCapabilities capabilities = this.capabilities;
         if (showMenu) {
            // The two branches use different group keys and each closes its own group, so toggling
            // showMenu swaps the content instead of reusing slots.
            composer.startReplaceGroup(-2063495915);
            ActionsKt.ActionMenuSection(controller, capabilities, composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-2063412680);
            ActionsKt.ActionListSection(controller, capabilities, composer, 0);
            composer.endReplaceGroup();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
