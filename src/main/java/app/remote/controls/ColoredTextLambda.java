/*
 * Wraps one RemoteControlLayouts.KeyTextButton call as a Function2 taking a Composer and a flags
 * Integer. The constructor captures the key, label, colour, handler and capabilities into final
 * fields. invoke hands them back unchanged with the supplied Composer and returns Unit.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


public final class ColoredTextLambda implements Function2 {
   public final RemoteKey key;
   public final String text;
   /**
    * A packed colour value kept as a raw long. This class only forwards it and never reads its
    * bits.
    */
   public final long color;
   public final RemoteKeyHandler handler;
   public final RemoteCapabilities capabilities;

   public ColoredTextLambda(RemoteKey key, String text, long color, RemoteKeyHandler handler, RemoteCapabilities capabilities, int changed) {
      this.key = key;
      this.text = text;
      this.color = color;
      this.handler = handler;
      this.capabilities = capabilities;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      RemoteKey remoteKey = this.key;
      String label = this.text;
      long textColor = this.color;
      RemoteKeyHandler keyHandler = this.handler;
      RemoteCapabilities remoteCapabilities = this.capabilities;
      // KeyTextButton takes no default-flags argument, so only the fixed updateChangedFlags(439)
      // value follows the Composer.
      RemoteControlLayouts.KeyTextButton(remoteKey, label, textColor, keyHandler, remoteCapabilities, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439));
      return kotlin.Unit.INSTANCE;
   }
}
