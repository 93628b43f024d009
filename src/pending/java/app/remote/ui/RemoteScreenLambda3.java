/*
 * Stores the inputs of one ActionsKt.RemoteLayoutSecondary call and repeats that call each time it
 * is invoked with a composer, returning Unit.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RemoteScreenLambda3 implements Function2 {
   public final RemoteLayoutState layoutState;
   public final RemoteController controller;
   public final RemoteCapabilities capabilities;
   public final ButtonBar buttonBar;
   public final int changedFlags;

   /**
    * This takes the flags first and capabilities before controller, while the fields follow the
    * layout call's order.
    */
   public RemoteScreenLambda3(int changedFlags, RemoteLayoutState layoutState, RemoteCapabilities capabilities, RemoteController controller, ButtonBar buttonBar) {
      this.layoutState = layoutState;
      this.controller = controller;
      this.capabilities = capabilities;
      this.buttonBar = buttonBar;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Only the stored flags, with bit 0 set, reach the callee; the flags passed to invoke are
      // unboxed and discarded.
      ActionsKt.RemoteLayoutSecondary(this.layoutState, this.controller, this.capabilities, this.buttonBar, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
