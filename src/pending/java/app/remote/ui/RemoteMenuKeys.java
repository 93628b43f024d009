package app.remote.ui;

import app.compose.ComposableLambdaFactory;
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
 * Same dispatch as RemoteKeyButtons, but first and second are typed, so no branch casts them.
 */
public final class RemoteMenuKeys implements Function2 {
	public final int selector;
	public final RemoteController first;
	public final RemoteCapabilities second;

	public RemoteMenuKeys(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * The third int is not stored; i alone selects the branch.
	 */
	public RemoteMenuKeys(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int ignored, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * p0 must be an OooO00o_2 in every branch, and every branch returns OooOoo0_2.OooO00o.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				OooO00o_2 composer = (OooO00o_2) p0;
				// p1 must be a non-null Integer. p1 & 1 and whether p1 & 3 differs from 2 feed the
				// check; p1 = 2 gives 0 and false. A false result skips to OooOooo.
				if (composer.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.first, this.second, null, composer, 54, 16);
				} else {
					composer.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 1:
				OooO00o_2 composer2 = (OooO00o_2) p0;
				if (composer2.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyRowBar(this.first, this.second, composer2, 0);
				} else {
					composer2.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 2:
				OooO00o_2 composer3 = (OooO00o_2) p0;
				if (composer3.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					RemoteController remoteController = this.first;
					ControlPanel.KeyRowIcon(remoteController, this.second, R.drawable.icon_remote_universal_input_smaller, new OooO0o_2(PagerDimens.ItemWidth), composer3, 384, 0);
				} else {
					composer3.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 3:
				OooO00o_2 composer4 = (OooO00o_2) p0;
				if (composer4.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting_smaller, this.first, this.second, null, composer4, 438, 32);
				} else {
					composer4.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 4:
				OooO00o_2 composer5 = (OooO00o_2) p0;
				if (composer5.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					RemoteKeyRow.NavRow(this.first, this.second, composer5, 0);
				} else {
					composer5.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 5:
				OooO00o_2 composable2Name = (OooO00o_2) p0;
				// p1 is not read here; the flag comes from the constant 1.
				int flag = ComposeFlags.updateChanged(1);
				RemoteKeyRow.PowerRow(this.first, this.second, composable2Name, flag);
				return OooOoo0_2.OooO00o;
			case 6:
				OooO00o_2 composer6 = (OooO00o_2) p0;
				if (composer6.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					RemoteController remoteController2 = this.first;
					RemoteCapabilities remoteCapabilities = this.second;
					// These three calls run in this order under one check, so the surface always
					// comes between KeyRowCenter and KeyRowEnd. Reordering them changes that
					// order, and a false check skips all three.
					ControlPanel.KeyRowCenter(remoteController2, remoteCapabilities, composer6, 0);
					ControlPanel.PanelSurface(3, null, new OooO0o_2(PagerDimens.ItemWidth), ComposableLambdaFactory.create(-436641713, new PanelKeyContent(1, remoteController2, remoteCapabilities), composer6), composer6, 24582, 10);
					ControlPanel.KeyRowEnd(remoteController2, remoteCapabilities, composer6, 0);
				} else {
					composer6.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 7:
				OooO00o_2 composer7 = (OooO00o_2) p0;
				if (composer7.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.first, this.second, null, composer7, 54, 16);
				} else {
					composer7.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			// Any selector other than 0..7, including negatives, draws KeyRowStart.
			default:
				OooO00o_2 composable1Name = (OooO00o_2) p0;
				int flag2 = ComposeFlags.updateChanged(1);
				ControlPanel.KeyRowStart(this.first, this.second, composable1Name, flag2);
				return OooOoo0_2.OooO00o;
		}
	}
}
