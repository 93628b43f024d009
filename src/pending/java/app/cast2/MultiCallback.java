/*
 * Implements three callback interfaces on one object that holds a kind and a target. Only the
 * item-click method OooO0o branches on kind: kind 0 shows a tapped photo thumbnail, and any other
 * kind passes the tapped input to a dialog's listener. The insets and success callbacks cast
 * target to their own type whatever kind is, so an instance works only for the interface its
 * target was built for.
 */
package app.cast2;

import android.view.Display;
import android.view.View;

import OooOoo0.OooOoO_2;

import app.cast.analytics.StatsHolder;

import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog;
import com.chartboost.sdk.view.FullscreenAdActivity;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.vungle.ads.internal.platform.c;

import logging.Logger2;

import o000Ooo0.OoooOOo_2;
import o000Ooo0.OooOo0O_2;
import o0O0o0o.OooO0O0_2;
import o0O0o0oO.OooO00o_2;
import o0Oo0Oo.OooO0oo_2;
import o0Oo0Oo0.OooOO0o_2;

import remote.common.media.MediaItem;
import remote.common.media.local.image.ImageItem;
import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

public final class MultiCallback implements OooO00o_2, OooOo0O_2, OnSuccessListener {

	public final int kind;
	public final Object target;

	public void updateFrameRate(Display display) {
		OooO0oo_2 releaseHelper = (OooO0oo_2) this.target;
		releaseHelper.getClass();
		if (display != null) {
			// Frame period in nanoseconds from the refresh rate: 60 Hz gives 16666666, and the
			// second field keeps 80 percent of it, 13333332.
			long refreshRate = (long) (1.0E9d / display.getRefreshRate());
			releaseHelper.OooOO0O = refreshRate;
			releaseHelper.OooOO0o = (refreshRate * 80) / 100;
			return;
		}
		OooOO0o_2.OooO("VideoFrameReleaseHelper", "Unable to query display refresh rate");
		// Without a display, both fields get the same sentinel, Long.MIN_VALUE + 1.
		releaseHelper.OooOO0O = -9223372036854775807L;
		releaseHelper.OooOO0o = -9223372036854775807L;
	}

	@Override
	public OoooOOo_2 OooO0OO(View view, OoooOOo_2 insets) {
		return FullscreenAdActivity.a((FullscreenAdActivity) this.target, view, insets);
	}

	public MultiCallback(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public void OooO0o(OooO0O0_2 adapter, View view, int i) {
		switch (this.kind) {
			case 0:
				PhotoMiniPlayFragment fragment = (PhotoMiniPlayFragment) this.target;
				ImageItem imageItem = ((PhotoMiniPlayFragment.ThumbnailAdapter) fragment.thumbnailAdapterLazy.getValue()).items.get(i);
				MediaItem currentMediaItem = StatsHolder.getInstance().getCurrentMediaItem();
				// Tapping the item already playing does nothing. Otherwise the slide is logged to
				// three sinks before the photo is shown.
				if (currentMediaItem == null || currentMediaItem.getId() != imageItem.id) {
					AnalyticsManager.INSTANCE.logEvent("casting_photo_player_list_slide", null);
					TestEventLogger.INSTANCE.logEvent(null, "casting_photo_player_list_slide");
					Logger2 logger2 = Logger2.INSTANCE;
					logger2.getClass();
					Logger2.log("statstics", "casting_photo_player_list_slide:null");
					fragment.showMediaItem(imageItem, true);
					break;
				}
				break;
			default:
				InputSelectDialog dialog = (InputSelectDialog) this.target;
				OooOoO_2 actionLambda = dialog.selectListener;
				// When no selectListener is set, the tap is ignored.
				if (actionLambda != null) {
					actionLambda.invoke(((InputSelectDialog.InputAdapter) dialog.adapter.getValue()).items.get(i));
					break;
				}
				break;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		// Forwards the App Set ID result to c.a together with target.
		c.a((c) this.target, (AppSetIdInfo) obj);
	}
}
