/*
 * Composes a section picked by the integer first argument: the icon section for 0, the text
 * section for 1 and an empty group for any other value. It compares the index itself before
 * deciding whether to skip.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class IndexedContentLambda implements Function3 {
   public final RemoteController controller;
   public final RemoteCapabilities capabilities;

   public IndexedContentLambda(RemoteCapabilities capabilities, RemoteController controller) {
      this.controller = controller;
      this.capabilities = capabilities;
   }

   @Override
   public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
      int index = (Integer)indexArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      int flags = changed;
      // When bits 1 and 2 are clear, the caller has not said whether index changed, so the
      // composer compares it and adds 4 if it changed or 2 if it is the same.
      if ((changed & 6) == 0) {
         if (composer.changed(index)) {
            flags = 4;
         } else {
            flags = 2;
         }

         flags = changed | flags;
      }

      // Example: changed 16 with an unchanged index becomes 18, and 18 & 19 is 18, so the body may
      // skip; a changed index gives 20, and 20 & 19 is 16, so it runs.
      if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
         RemoteController controller = this.controller;
         RemoteCapabilities capabilities = this.capabilities;
         if (index != 0) {
            if (index != 1) {
               composer.startReplaceGroup(-672363099);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(1363782594);
               ActionsKt.ActionTextSection(controller, capabilities, composer, 0);
               composer.endReplaceGroup();
            }
         } else {
            composer.startReplaceGroup(1363780706);
            ActionsKt.ActionIconSection(controller, capabilities, composer, 0);
            composer.endReplaceGroup();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
