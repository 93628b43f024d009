/*
 * Implements the two-argument Compose callback: invoke casts the first argument to Composer,
 * unboxes and ignores the second, and passes the five values stored at construction to
 * ActionBarKt.renderFooterBar before returning Unit.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;
import app.remote.ui3.ActionBarKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-runs ActionBarKt.renderFooterBar (the older renaming's RemoteLayoutPrimary) with the arguments captured at the first call, so a restart draws
 * the same layout.
 */
public final class RemoteScreenLambda1 implements Function2 {
   public final ColumnScope layoutState;
   public final RemoteKeyHandler controller;
   public final RemoteCapabilities capabilities;
   public final ButtonBar buttonBar;
   public final int changedFlags;

   /**
    * The flags come first and capabilities before controller here, an order that differs from the
    * renderFooterBar call, so callers must follow this signature and not the call's.
    */
   public RemoteScreenLambda1(int changedFlags, ColumnScope layoutState, RemoteCapabilities capabilities, RemoteKeyHandler controller, ButtonBar buttonBar) {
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
      // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags, so stored
      // flags of 6 go in as 7.
      ActionBarKt.renderFooterBar(this.layoutState, this.controller, this.capabilities, this.buttonBar, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
