/*
 * Routes a view click by a stored type value to one of five handlers. Values 0 and 1 and the
 * default pass the click to static helpers. Value 2 stops casting from the mini player, and value
 * 3 moves the web browser back. For the stop case, the code reads the current media item from the
 * shared stats holder, and its kind picks an event name that goes to three sinks: the analytics
 * manager, the test event logger and the debug log. The cast stops after that logging. The target
 * must match its type value, or the cast throws ClassCastException on click.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;
import com.inmobi.media.oi;
import com.vungle.ads.NativeAd;

import castcontrol.CastFacade;
import app.cast.analytics.StatsHolder;

import logging.Logger2;

import adview.AdClickTarget;

import remote.common.media.MediaItem;
import remote.common.media.local.image.ImageItem;
import remote.common.media.local.video.VideoItem;
import remote.common.media.web.WebsiteMediaItem;
import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO0oO_2 implements View.OnClickListener {

    public final Object Oooo0;
    public final int Oooo00o;

    public OooO0oO_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.Oooo0;
        int i = this.Oooo00o;
        switch (i) {
            case 0:
                ComponentListView.OooO00o((ComponentListView) obj, view);
                return;
            case 1:
                NativeAd.a((NativeAd) obj, view);
                return;
            case 2:
                int index = MiniPlayView.DEFAULT_INDEX;
                MiniPlayView miniPlayView = (MiniPlayView) obj;
                // The stop runs only when the mini player state is 4; in any other state the click
                // is ignored and the view stays shown.
                if (miniPlayView.getMiniPlayViewState() == 4) {
                    StatsHolder statsHolder = StatsHolder.getInstance();
                    MediaItem mediaItem = statsHolder.getCurrentMediaItem();
                    // A null item, or one of a type outside the three checked below, logs nothing,
                    // but casting still stops.
                    if (mediaItem != null) {
                        // Each media kind logs one event name to all three sinks; a video item,
                        // for example, produces "casting_video_mini_player_stop" in each.
                        if (mediaItem instanceof ImageItem) {
                            AnalyticsManager.INSTANCE.logEvent("casting_photo_mini_player_stop", null);
                            TestEventLogger.INSTANCE.logEvent(null, "casting_photo_mini_player_stop");
                            Logger2.log("statstics", "casting_photo_mini_player_stop:null");
                        } else if (mediaItem instanceof VideoItem) {
                            AnalyticsManager.INSTANCE.logEvent("casting_video_mini_player_stop", null);
                            TestEventLogger.INSTANCE.logEvent(null, "casting_video_mini_player_stop");
                            Logger2.log("statstics", "casting_video_mini_player_stop:null");
                        } else if (mediaItem instanceof WebsiteMediaItem) {
                            AnalyticsManager.INSTANCE.logEvent("casting_web_mini_player_stop", null);
                            TestEventLogger.INSTANCE.logEvent(null, "casting_web_mini_player_stop");
                            Logger2.log("statstics", "casting_web_mini_player_stop:null");
                        }
                    }
                    // Casting is stopped before the mini player is dismissed.
                    CastFacade.stopCastWithDisconnect(false);
                    miniPlayView.dismiss();
                    return;
                }
                return;
            case 3:
                int tabIndex = WebBrowseActivity.DEFAULT_TAB_INDEX;
                WebBrowseActivity webBrowseActivity = (WebBrowseActivity) obj;
                // When the page has history, the back step also hides the float button and
                // disables the source icon.
                if (webBrowseActivity.getBinding().webView.canGoBack()) {
                    webBrowseActivity.getBinding().webView.goBack();
                    webBrowseActivity.getBinding().miniPlay.setFloatButtonVisible(false);
                    webBrowseActivity.getBinding().ivWebSource.setEnabled(false);
                    return;
                }
                // With no history to go back to, the web view loads a blank page instead.
                webBrowseActivity.getBinding().webView.loadUrl("about:blank");
                return;
            default:
                oi.g((AdClickTarget) obj, view);
                return;
        }
    }
}
