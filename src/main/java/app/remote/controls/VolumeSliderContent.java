/*
 * Draws the volume up/down control through RemoteButtonsKt.drawUpDownControl when the capabilities
 * report volume support, and otherwise emits an empty group. Two click callbacks are built from
 * the shared RemoteKeyHandler and cached in the Composer. They are rebuilt only when the handler
 * instance changes, so repeated runs pass the same callback objects. The start/end replace-group
 * calls must pair on both branches, and the two remember blocks must keep their order so each
 * reads its own slot.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;

import app.remote.ui2.PagerDimens;

import app.ui.neumorphic.RemoteButtonsKt;

import app.remote.control.RemoteKeyHandler;

import app.input.RemoteCapabilities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class VolumeSliderContent implements Function2 {
   public final RemoteCapabilities capabilities;
   public final RemoteKeyHandler keyHandler;
   /**
    * Forwarded as drawUpDownControl's height argument. This class does no scaling of it.
    */
   public final float height;

   public VolumeSliderContent(RemoteCapabilities capabilities, RemoteKeyHandler keyHandler, float height) {
      this.capabilities = capabilities;
      this.keyHandler = keyHandler;
      this.height = height;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The first argument is false only when the low two bits equal 2. For example, changed 2
      // gives 2 & 3 = 2 and lets the Composer decide to skip, while changed 1 gives true and
      // forces the body to run.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // The volume pad is only shown when the remote supports volume control
         if (this.capabilities.getVolume()) {
            composer.startReplaceGroup(-126521882);
            RemoteKeyHandler handler = this.keyHandler;
            // The callback is created only when the handler instance differs from last time or the
            // slot is still empty. Otherwise the remembered instance is reused.
            boolean handlerChanged = composer.changedInstance(handler);
            Object remembered = composer.rememberedValue();
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = new RemoteConnectionClickFunction(0, handler);
               composer.updateRememberedValue(remembered);
            }

            Function0 onUp = (Function0)remembered;
            // The handler is checked again because this second remembered value sits in its own
            // slot. Swapping the two blocks would make each read the other's cached callback.
            handlerChanged = composer.changedInstance(handler);
            remembered = composer.rememberedValue();
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = new remoteactions.RemoteSubscribeOrVolumeAction(0, handler); // RemoteButtonAdapter
               composer.updateRememberedValue(remembered);
            }

            // The first callback, onUp, goes in the first slot and the second remembered callback
            // follows it. The label is the literal VOL.
            RemoteButtonsKt.drawUpDownControl("VOL", onUp, (Function0)remembered, null, 0, 0, true, this.height, PagerDimens.IndicatorSize, 0.0F, PagerDimens.IndicatorRadius, 0.0F, 0L, 0.0F, composer, 1572870, 0, 14904);
            composer.endReplaceGroup();
         } else {
            // This branch passes its own constant and also closes with endReplaceGroup, so the calls stay
            // paired on both paths.
            composer.startReplaceGroup(-126087510);
            // The group is opened and closed with nothing inside, so the unsupported case still
            // leaves a matching group.
            composer.endReplaceGroup();
         }
      } else {
         // Taken when the Composer reports the body need not run. The earlier output for this
         // group is kept as it is.
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
