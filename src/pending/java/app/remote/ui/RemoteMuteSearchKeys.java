/*
 * Chooses among Compose content lambdas for mute and search buttons and the mute and extra key
 * rows, by a selector set at construction. invoke casts p0 to Composer, reads p1 as changed flags,
 * and calls ControlPanel or RemoteKeyRow with the stored handler and capabilities. The
 * three-argument constructor pins selector to 5, so only the four-argument form reaches the other
 * branches.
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

public final class RemoteMuteSearchKeys implements Function2 {
	public final int selector;
	public final RemoteKeyHandler first;
	public final RemoteCapabilities second;

	// The index argument is ignored; this constructor always selects the mute row.
	public RemoteMuteSearchKeys(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = 5;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * b changes no field; it gives this overload a signature distinct from the three-argument one,
	 * and selector comes from i.
	 */
	public RemoteMuteSearchKeys(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i, byte b) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * p0 must be an Composer, and every branch returns kotlin.Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				Composer composer = (Composer) p0;
				// Each guarded branch skips to the group end when shouldExecute declines; its
				// first argument is false only when p1's low two bits are 2, so p1 = 10 yields
				// (false, 0).
				if (composer.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, this.first, this.second, null, composer, 54, 16);
				} else {
					composer.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) p0;
				if (composer2.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// Cases 1 and 2 emit identical labelled MUTE buttons, and cases 4 and 6 emit
					// identical KeyRowExtra rows.
					ControlPanel.KeyButtonWithLabel(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.first, this.second, null, composer2, 438, 32);
				} else {
					composer2.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) p0;
				if (composer3.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.first, this.second, null, composer3, 438, 32);
				} else {
					composer3.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) p0;
				if (composer4.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// Unlike the default branch's SEARCH button, this one passes
					// PagerDimens.ItemWidth as a Dp and 0 as the last argument, and uses
					// icon_remote_universal_search instead of the _smaller variant.
					ControlPanel.KeyButtonWithLabel(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search, this.first, this.second, new Dp(PagerDimens.ItemWidth), composer4, 438, 0);
				} else {
					composer4.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 4:
				Composer composer5 = (Composer) p0;
				if (composer5.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyRowExtra(this.first, this.second, composer5, 0);
				} else {
					composer5.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 5:
				Composer composable2Name = (Composer) p0;
				// Every instance built by the three-argument constructor runs this branch; p1 is
				// ignored and MuteRow receives updateChangedFlags(1) without a skip check.
				int flag = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				RemoteKeyRow.MuteRow(this.first, this.second, composable2Name, flag);
				return kotlin.Unit.INSTANCE;
			case 6:
				Composer composer6 = (Composer) p0;
				if (composer6.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyRowExtra(this.first, this.second, composer6, 0);
				} else {
					composer6.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			// Any selector outside 0..6, negatives included, lands here.
			default:
				Composer composer7 = (Composer) p0;
				if (composer7.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.first, this.second, null, composer7, 438, 32);
				} else {
					composer7.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
		}
	}
}
