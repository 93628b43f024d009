package app.remote.controls;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.OooO0o_2;

import app.layout.DpValue;

import oO00OOoo.OooOoo0_2;

import oO00o000.OooO00o_2;

import oO00o000.OooOOOo_2;

import OooooOo.OooOOo_2;

/**
 * Calls LabeledButton again with the arguments it captured.
 */
public final class TextContentLambda implements OooOOOo_2 {
   public final int changed;
   public final DpValue dpValue;
   public final int defaults;
   public final String text;
   public final int index;
   public final OooO0o_2 modifier;
   public final OooO00o_2 onClick;

   public TextContentLambda(String text, int index, OooO00o_2 onClick, OooO0o_2 modifier, DpValue dpValue, int changed, int defaults) {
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
      OooO00o_2 clickAction = this.onClick;
      OooO0o_2 uiModifier = this.modifier;
      DpValue size = this.dpValue;
      int changedFlags = this.changed;
      int defaultFlags = this.defaults;
      // changedFlags | 1 sets the lowest bit before the value goes through OooOOo_2.OooO00o. For
      // example, a stored 6 becomes 7. defaultFlags passes through unchanged.
      RemoteControlLayouts.LabeledButton(label, position, clickAction, uiModifier, size, (Composer)composer, OooOOo_2.OooO00o(changedFlags | 1), defaultFlags);
      return OooOoo0_2.OooO00o;
   }
}
