package app.remote.ui;

import app.cast.ui.CastScreenKt;
import app.compose.ComposableLambdaFactory;
import app.core2.ComposeFlags;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.spec.RemoteController;
import app.remote.ui3.ControlPanel;
import androidx.compose.runtime.OooO00o_2;
import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import oO00Oo00.OooOoo0_2;

/**
 * Two-argument callback whose body is fixed by selector at construction. first and second are
 * untyped and each branch casts them to what its target needs.
 */
public final class RemoteKeyButtons implements Function2 {
	public final int selector;
	public final Object first;
	public final Object second;

	public RemoteKeyButtons(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * The first int is not stored; only i picks the branch, and first and second keep whatever
	 * types the caller passes.
	 */
	public RemoteKeyButtons(int ignored, int i, Object first, Object second) {
		this.selector = i;
		this.first = first;
		this.second = second;
	}

	/**
	 * Every branch casts p0 to OooO00o_2, so any other p0 throws. Every branch returns
	 * OooOoo0_2.OooO00o.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				OooO00o_2 composer = (OooO00o_2) p0;
				// p1 must be a non-null Integer or unboxing throws. Its low bits give the two
				// arguments: p1 = 3 gives 1 and true, and p1 = 6 gives 0 and false because 6 & 3
				// is 2. A false result calls OooOooo and draws nothing.
				if (composer.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, (RemoteController) this.first, (RemoteCapabilities) this.second, null, composer, 438, 32);
				} else {
					composer.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 1:
				OooO00o_2 composer2 = (OooO00o_2) p0;
				if (composer2.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButton(RemoteKey.REFRESH, R.drawable.icon_remote_universal_refresh, (RemoteController) this.first, (RemoteCapabilities) this.second, null, composer2, 54, 16);
				} else {
					composer2.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 2:
				OooO00o_2 composer3 = (OooO00o_2) p0;
				if (composer3.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyRowMiddle((RemoteController) this.first, (RemoteCapabilities) this.second, composer3, 0);
				} else {
					composer3.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 3:
				OooO00o_2 composer4 = (OooO00o_2) p0;
				if (composer4.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyRowMiddle((RemoteController) this.first, (RemoteCapabilities) this.second, composer4, 0);
				} else {
					composer4.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 4:
				OooO00o_2 composer5 = (OooO00o_2) p0;
				if (composer5.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, (RemoteController) this.first, (RemoteCapabilities) this.second, null, composer5, 438, 32);
				} else {
					composer5.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 5:
				OooO00o_2 composable2Name = (OooO00o_2) p0;
				// This branch never reads p1; the flag is built from the constant 1, so p1 can be
				// anything here.
				int flag = ComposeFlags.updateChanged(1);
				RemoteKeyRow.ChannelRow((RemoteController) this.first, (RemoteCapabilities) this.second, composable2Name, flag);
				return OooOoo0_2.OooO00o;
			case 6:
				OooO00o_2 composer6 = (OooO00o_2) p0;
				if (composer6.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.PanelSurface(4, null, null, ComposableLambdaFactory.create(-1968312556, new IndicationNode((RemoteController) this.first, (RemoteCapabilities) this.second, 0), composer6), composer6, 24582, 14);
				} else {
					composer6.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 7:
				OooO00o_2 composer7 = (OooO00o_2) p0;
				if (composer7.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.PanelSurface(3, null, null, ComposableLambdaFactory.create(122205299, new PanelKeyContent(0, (RemoteController) this.first, (RemoteCapabilities) this.second), composer7), composer7, 24582, 14);
				} else {
					composer7.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			case 8:
				OooO00o_2 composer8 = (OooO00o_2) p0;
				if (composer8.OooOOo0((((Integer) p1).intValue() & 1), (((Integer) p1).intValue() & 3) != 2)) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, (RemoteController) this.first, (RemoteCapabilities) this.second, null, composer8, 438, 32);
				} else {
					composer8.OooOooo();
				}

				return OooOoo0_2.OooO00o;
			// Any selector outside 0..8, negatives included, lands here. first must be a
			// CastFragment.OptionsItem and second an oO00o00.OooO00o_2, or these casts throw.
			default:
				OooO00o_2 composable1Name = (OooO00o_2) p0;
				int flag2 = ComposeFlags.updateChanged(1);
				CastScreenKt.BannerSection((CastFragment.OptionsItem) this.first, (oO00o00.OooO00o_2) this.second, composable1Name, flag2);
				return OooOoo0_2.OooO00o;
		}
	}
}
