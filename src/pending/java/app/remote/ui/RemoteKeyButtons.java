/*
 * Packs nine remote-control button layouts plus a cast banner into one Compose content lambda,
 * chosen by the selector fixed at construction. Each invoke call takes a Composer and a
 * changed-flags Integer, casts first and second to the types the chosen branch needs, and emits
 * one button, row or panel through ControlPanel, RemoteKeyRow or CastScreenKt. Cases 0 to 4 and 6
 * to 8 let the composer skip the call when shouldExecute returns false, while case 5 and the
 * default always call through.
 */
package app.remote.ui;

import app.cast.ui.CastScreenKt;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.ControlPanel;
import androidx.compose.runtime.Composer;
import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import kotlin.Unit;

public final class RemoteKeyButtons implements Function2 {
	public final int selector;
	/**
	 * Held as Object because cases 0 to 8 read it as a RemoteKeyHandler while the default branch
	 * reads it as a CastFragment.OptionsItem; second is likewise read as RemoteCapabilities or as
	 * a Function0.
	 */
	public final Object first;
	public final Object second;

	public RemoteKeyButtons(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
		this.selector = i;
		this.first = remoteController;
		this.second = remoteCapabilities;
	}

	/**
	 * The first int has no effect; selector comes from i, and first and second are stored
	 * unchecked, so their types must suit the branch that i selects or invoke throws on the cast.
	 */
	public RemoteKeyButtons(int ignored, int i, Object first, Object second) {
		this.selector = i;
		this.first = first;
		this.second = second;
	}

	/**
	 * Every branch casts p0 to Composer, so any other p0 throws. Every branch returns
	 * kotlin.Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (selector) {
			case 0:
				Composer composer = (Composer) p0;
				// The first argument is false only when the low two bits of p1 are 2, and the
				// second is p1's low bit: p1 = 2 gives (false, 0) and p1 = 3 gives (true, 1). When
				// shouldExecute returns false, skipToGroupEnd replaces the button call.
				if (composer.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer, 438, 32);
				} else {
					composer.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) p0;
				if (composer2.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButton(RemoteKey.REFRESH, R.drawable.icon_remote_universal_refresh, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer2, 54, 16);
				} else {
					composer2.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) p0;
				if (composer3.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// Cases 2 and 3 make the same KeyRowMiddle call, so either selector renders
					// the same row.
					ControlPanel.KeyRowMiddle((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composer3, 0);
				} else {
					composer3.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) p0;
				if (composer4.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyRowMiddle((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composer4, 0);
				} else {
					composer4.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 4:
				Composer composer5 = (Composer) p0;
				if (composer5.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// The same BACK button that case 8 emits.
					ControlPanel.KeyButtonWithLabel(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer5, 438, 32);
				} else {
					composer5.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 5:
				Composer composable2Name = (Composer) p0;
				// p1 is not read here; the row receives updateChangedFlags(1) as its changed value
				// and is called without any shouldExecute check.
				int flag = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				RemoteKeyRow.ChannelRow((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composable2Name, flag);
				return kotlin.Unit.INSTANCE;
			case 6:
				Composer composer6 = (Composer) p0;
				if (composer6.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// The inner IndicationNode gets the same handler and capabilities and is
					// wrapped by rememberComposableLambda under the given integer key, so
					// PanelSurface receives the remembered lambda as its content.
					ControlPanel.PanelSurface(4, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1968312556, true, new IndicationNode((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, 0), composer6, 54), composer6, 24582, 14);
				} else {
					composer6.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 7:
				Composer composer7 = (Composer) p0;
				if (composer7.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					// Like case 6, but with PanelKeyContent variant 0 as content, a different
					// lambda key and 3 instead of 4 as PanelSurface's first argument.
					ControlPanel.PanelSurface(3, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(122205299, true, new PanelKeyContent(0, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second), composer7, 54), composer7, 24582, 14);
				} else {
					composer7.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			case 8:
				Composer composer8 = (Composer) p0;
				if (composer8.shouldExecute((((Integer) p1).intValue() & 3) != 2, (((Integer) p1).intValue() & 1))) {
					ControlPanel.KeyButtonWithLabel(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer8, 438, 32);
				} else {
					composer8.skipToGroupEnd();
				}

				return kotlin.Unit.INSTANCE;
			// Any selector outside 0..8, negatives included, lands here. first must be a
			// CastFragment.OptionsItem and second an kotlin.jvm.functions.Function0, or these casts throw.
			default:
				Composer composable1Name = (Composer) p0;
				// As in case 5, p1 is ignored and the banner is always called.
				int flag2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				CastScreenKt.BannerSection((CastFragment.OptionsItem) this.first, (kotlin.jvm.functions.Function0) this.second, composable1Name, flag2);
				return kotlin.Unit.INSTANCE;
		}
	}
}
