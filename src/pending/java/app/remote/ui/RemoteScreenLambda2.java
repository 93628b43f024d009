/*
 * Captures every argument of one ActionsKt.RemoteLayoutWithAction call, including the enabled flag
 * and the action callback, so invoking it with a composer composes that same layout again.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;
import callback.ActionCallback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RemoteScreenLambda2 implements Function2 {
   public final RemoteLayoutState layoutState;
   public final RemoteController controller;
   public final RemoteCapabilities capabilities;
   public final ButtonBar buttonBar;
   public final boolean enabled;
   public final ActionCallback callback;
   public final int changedFlags;

   /**
    * Unlike RemoteScreenLambda1 and RemoteScreenLambda3, this constructor takes its arguments in
    * the layout call's order, with the flags last.
    */
   public RemoteScreenLambda2(RemoteLayoutState layoutState, RemoteController controller, RemoteCapabilities capabilities, ButtonBar buttonBar, boolean enabled, ActionCallback callback, int changedFlags) {
      this.layoutState = layoutState;
      this.controller = controller;
      this.capabilities = capabilities;
      this.buttonBar = buttonBar;
      this.enabled = enabled;
      this.callback = callback;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed argument is ignored; updateChangedFlags receives the stored flags with the
      // lowest bit set, so for instance 0 becomes 1.
      ActionsKt.RemoteLayoutWithAction(this.layoutState, this.controller, this.capabilities, this.buttonBar, this.enabled, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
