package app.remote.ui;

import app.core2.ComposeFlags;
import kotlin.jvm.functions.Function2;
import app.input.RemoteKey;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import androidx.compose.runtime.OooO00o_2;
import com.dalvevan.lg.remote.R;
import o000OoO.OooO0o_2;
import oO00Oo00.OooOoo0_2;

/**
 * Same dispatch shape; selector picks one mute or search control.
 */
public final class RemoteMuteSearchKeys implements Function2 {
	public final int selector;
	public final RemoteController first;
	public final RemoteCapabilities second;

	// The index argument is ignored; this constructor always selects the mute row.
	public RemoteMuteSearchKeys(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = 5;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * b is not stored. Unlike the three-argument constructor, this one keeps i as selector.
	 */
	public RemoteMuteSearchKeys(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int i, byte b) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * p0 must be an OooO00o_2, and every branch returns OooOoo0_2.OooO00o.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				OooO00o_2 composer = (OooO00o_2) p0;
				// p1 must be a non-null Integer. p1 = 1 passes 1 and true, and p1 = 2 passes 0 and
				// false. A false result calls OooOooo instead of drawing.
				if (composer.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, this.first, this.second, null, composer, 54, 16);
				} else {
					composer.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 1:
				OooO00o_2 composer2 = (OooO00o_2) p0;
				if (composer2.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.first, this.second, null, composer2, 438, 32);
				} else {
					composer2.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 2:
				OooO00o_2 composer3 = (OooO00o_2) p0;
				if (composer3.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.first, this.second, null, composer3, 438, 32);
				} else {
					composer3.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 3:
				OooO00o_2 composer4 = (OooO00o_2) p0;
				if (composer4.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					// This labelled key passes a width value and 0 as the last argument. The other
					// labelled keys pass null and 32.
					ControlPanel.KeyButtonWithLabel(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search, this.first, this.second, new OooO0o_2(PagerDimens.ItemWidth), composer4, 438, 0);
				} else {
					composer4.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 4:
				OooO00o_2 composer5 = (OooO00o_2) p0;
				if (composer5.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyRowExtra(this.first, this.second, composer5, 0);
				} else {
					composer5.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 5:
				OooO00o_2 composable2Name = (OooO00o_2) p0;
				// p1 is never read here. Because the three-argument constructor always lands here,
				// its callbacks ignore p1 entirely.
				int flag = ComposeFlags.updateChanged(1);
				RemoteKeyRow.MuteRow(this.first, this.second, composable2Name, flag);
				return OooOoo0_2.OooO00o;
			case 6:
				OooO00o_2 composer6 = (OooO00o_2) p0;
				if (composer6.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyRowExtra(this.first, this.second, composer6, 0);
				} else {
					composer6.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			// Any selector other than 0..6, including negatives, lands here.
			default:
				OooO00o_2 composer7 = (OooO00o_2) p0;
				if (composer7.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.first, this.second, null, composer7, 438, 32);
				} else {
					composer7.OooOooo();
				}

				return OooOoo0_2.OooO00o;
		}
	}
}
