/*
 * One Function2 type with two bodies chosen by kind. Kind 0 renders through OooOoO_2.OooO00o with
 * the stored action, CastComposableSingletons.buttonContent and a size-28 modifier; kind 1 replays
 * TizenPairingOverlayHost with that action.
 */
package app.cast.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import Ooooo0o.OooOoO_2;

import app.dialog.TizenPairingOverlayHostKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
	
	public final int kind;
	public final Function0 action;
	
	public ButtonLambda(Function0 function0) {
		this.kind = 0;
		this.action = function0;
	}
	
	// The argument is ignored; this constructor always builds the overlay-host variant.
	public ButtonLambda(int i, Function0 function0) {
		this.kind = 1;
		this.action = function0;
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				int changed = (Integer) obj2;
				// The first argument is false only when the low two bits equal 2, which lets the
				// composer skip the body. For example, changed 2 gives false, while changed 0 or 1
				// gives true.
				if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
					OooOoO_2.OooO00o(1572912, null, composer, androidx.compose.foundation.layout.SizeKt.OooO0oO(Modifier.Companion, 28), CastComposableSingletons.buttonContent, null, this.action, false);
					return kotlin.Unit.INSTANCE;
				}
				composer.skipToGroupEnd();
				return kotlin.Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).getClass();
				// Flags are computed from 1 whatever action is stored.
				int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				TizenPairingOverlayHostKt.TizenPairingOverlayHost(this.action, composer2, changedFlags);
				return kotlin.Unit.INSTANCE;
		}
	}
}
