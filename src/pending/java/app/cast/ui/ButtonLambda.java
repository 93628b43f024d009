package app.cast.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import OooOoo0.OooOooO_2;

import Ooooo0o.OooOoO_2;

import app.dialog.TizenPairingOverlayHostKt;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class ButtonLambda implements OooOOOo_2 {
	
	public final int kind;
	public final OooO00o_2 action;
	
	public ButtonLambda(OooO00o_2 function0) {
		this.kind = 0;
		this.action = function0;
	}
	
	// The argument is ignored; this constructor always builds the overlay-host variant.
	public ButtonLambda(int i, OooO00o_2 function0) {
		this.kind = 1;
		this.action = function0;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				int changed = (Integer) obj2;
				// Content is emitted only when the composer accepts bit 0 and the low-two-bits
				// check. Otherwise the group is skipped.
				if (composer.OooOOo0(changed & 1, (changed & 3) != 2)) {
					OooOoO_2.OooO00o(1572912, null, composer, androidx.compose.foundation.layout.OooO0oO_2.OooO0oO(Modifier.Companion, 28), CastComposableSingletons.buttonContent, null, this.action, false);
					return OooOoo0_2.OooO00o;
				}
				composer.skipToGroupEnd();
				return OooOoo0_2.OooO00o;
			default:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).getClass();
				// The incoming int is only null-checked. The flags passed on come from the
				// constant 1.
				int changedFlags = OooOooO_2.OooOOOo(1);
				TizenPairingOverlayHostKt.TizenPairingOverlayHost(this.action, composer2, changedFlags);
				return OooOoo0_2.OooO00o;
		}
	}
}
