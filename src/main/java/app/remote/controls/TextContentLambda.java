/*
 * Wraps one RemoteControlLayouts.LabeledIconButton call as a Function2 so Compose can run it
 * again. Unlike the handler-based wrappers, it captures a click callback and a Modifier rather
 * than a RemoteKeyHandler and capabilities. It also keeps the caller's changed flags so invoke can
 * derive the forwarded value from them. All seven fields are final and set once in the
 * constructor.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;


/**
 * Calls RemoteControlLayouts.LabeledIconButton again with the arguments it captured.
 */
public final class TextContentLambda implements Function2 {
   /**
    * Holds the caller's changed flags. invoke ORs in bit 0 before passing them on, so the stored
    * value itself is never altered.
    */
   public final int changed;
   public final Dp dpValue;
   public final int defaults;
   public final String text;
   public final int index;
   public final Modifier modifier;
   /**
    * This object never calls the callback itself. It is handed to LabeledIconButton as the same
    * reference each time.
    */
   public final Function0 onClick;

   /**
    * The constructor stores every argument, including changed. Each invoke therefore rebuilds
    * identical arguments apart from the Composer.
    */
   public TextContentLambda(String text, int index, Function0 onClick, Modifier modifier, Dp dpValue, int changed, int defaults) {
      this.text = text;
      this.index = index;
      this.onClick = onClick;
      this.modifier = modifier;
      this.dpValue = dpValue;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      String label = this.text;
      int position = this.index;
      Function0 clickAction = this.onClick;
      Modifier uiModifier = this.modifier;
      Dp size = this.dpValue;
      int changedFlags = this.changed;
      int defaultFlags = this.defaults;
      // changedFlags | 1 sets the lowest bit before the value goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. For
      // example, a stored 6 becomes 7. defaultFlags passes through unchanged.
      RemoteControlLayouts.LabeledIconButton(label, position, clickAction, uiModifier, size, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return kotlin.Unit.INSTANCE;
   }
}
