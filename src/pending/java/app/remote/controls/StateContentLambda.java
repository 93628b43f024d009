package app.remote.controls;

import androidx.compose.runtime.Composer;

import app.compose.ExpandState;

import oO00OOoo.OooOoo0_2;

import oO00o000.OooOOOo_2;

import OooooOo.OooOOo_2;

public final class StateContentLambda implements OooOOOo_2 {
   public final int changed;
   public final int defaults;
   public final ExpandState state;

   public StateContentLambda(int changed, int defaults, ExpandState state) {
      this.state = state;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changedArg) {
      ((Integer)changedArg).intValue();
      // The lowest bit is forced on first, so a stored 4 becomes 5 before conversion.
      int changedFlags = OooOOo_2.OooO00o(this.changed | 1);
      int defaultFlags = this.defaults;
      // Flags come before the composer here, and the state is passed last.
      RemoteControlLayouts.ExpandStateContent(changedFlags, defaultFlags, (Composer)composer, this.state);
      return OooOoo0_2.OooO00o;
   }
}
