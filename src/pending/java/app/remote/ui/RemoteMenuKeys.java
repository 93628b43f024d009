/*
 * Supplies one of nine Compose content lambdas for menu, settings, input, navigation, power and
 * volume controls, chosen by the selector fixed at construction. invoke casts p0 to Composer and
 * reads p1 as changed flags, then forwards the handler and capabilities fields to ControlPanel or
 * RemoteKeyRow. Because both fields are declared with their real types, the constructors enforce
 * them and invoke needs no casts on them, unlike RemoteKeyButtons.
 */
package app.remote.ui;

import kotlin.jvm.functions.Function2;
import app.input.RemoteKey;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import androidx.compose.runtime.Composer;
import com.dalvevan.lg.remote.R;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;

public final class RemoteMenuKeys implements Function2 {
	public final int selector;
	public final RemoteKeyHandler first;
	public final RemoteCapabilities second;

	public RemoteMenuKeys(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * The third argument has no effect; this overload differs from the first only in signature.
	 */
	public RemoteMenuKeys(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int ignored, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * p0 must be an Composer in every branch, and every branch returns kotlin.Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				Composer composer = (Composer) p0;
				// Skipped via skipToGroupEnd when shouldExecute returns false; its first argument
				// is false only when the low two bits of p1 are 2, so p1 = 6 gives (false, 0).
				if (composer.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.first, this.second, null, composer, 54, 16);
				} else {
					composer.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) p0;
				if (composer2.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyRowBar(this.first, this.second, composer2, 0);
				} else {
					composer2.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) p0;
				if (composer3.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					RemoteKeyHandler remoteController = this.first;
					// The input icon row receives PagerDimens.ItemWidth wrapped as a Dp.
					ControlPanel.KeyRowIcon(remoteController, this.second, R.drawable.icon_remote_universal_input_smaller, new Dp(PagerDimens.ItemWidth), composer3, 384, 0);
				} else {
					composer3.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) p0;
				if (composer4.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// Sends RemoteKey.MENU, the same key as case 0's icon-only button, but under a
					// SETTINGS label with the setting icon.
					ControlPanel.KeyButtonWithLabel(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting_smaller, this.first, this.second, null, composer4, 438, 32);
				} else {
					composer4.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 4:
				Composer composer5 = (Composer) p0;
				if (composer5.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					RemoteKeyRow.NavRow(this.first, this.second, composer5, 0);
				} else {
					composer5.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 5:
				Composer composable2Name = (Composer) p0;
				// p1 is ignored; PowerRow gets updateChangedFlags(1) and runs on every invoke with
				// no skip check.
				int flag = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				RemoteKeyRow.PowerRow(this.first, this.second, composable2Name, flag);
				return kotlin.Unit.INSTANCE;
			case 6:
				Composer composer6 = (Composer) p0;
				if (composer6.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					RemoteKeyHandler remoteController2 = this.first;
					RemoteCapabilities remoteCapabilities = this.second;
					// The three calls emit in the order center row, panel, end row, and reordering
					// them changes the order of their content in the composition. The panel's
					// content is PanelKeyContent variant 1 with the same handler and capabilities,
					// remembered under its integer key and given PagerDimens.ItemWidth as a Dp.
					ControlPanel.KeyRowCenter(remoteController2, remoteCapabilities, composer6, 0);
					ControlPanel.PanelSurface(3, null, new Dp(PagerDimens.ItemWidth), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-436641713, true, new PanelKeyContent(1, remoteController2, remoteCapabilities), composer6, 54), composer6, 24582, 10);
					ControlPanel.KeyRowEnd(remoteController2, remoteCapabilities, composer6, 0);
				} else {
					composer6.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 7:
				Composer composer7 = (Composer) p0;
				if (composer7.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.first, this.second, null, composer7, 54, 16);
				} else {
					composer7.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			// Any selector outside 0..7, negatives included, lands here and, like case 5, ignores
			// p1 and calls KeyRowStart unconditionally.
			default:
				Composer composable1Name = (Composer) p0;
				int flag2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				ControlPanel.KeyRowStart(this.first, this.second, composable1Name, flag2);
				return kotlin.Unit.INSTANCE;
		}
	}
}
