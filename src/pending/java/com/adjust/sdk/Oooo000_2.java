/*
 * Packages one of ten deferred calls as a Runnable holding a selector and two untyped arguments.
 * run() casts both arguments to the types the chosen case expects and forwards them, so a
 * mismatched pair throws ClassCastException when the task runs. Most cases hand off to a static
 * helper, while a few reach through a relay's listener to a player object and post an event or
 * notify its listener field.
 */
package com.adjust.sdk;

import adtask.AdTask;

import ads.AdDialogs;
import app.ads2.InterstitialAdManager;

import android.webkit.WebView;

import androidx.media3.exoplayer.OooO0o0_2;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.exoplayer2.OooOO0_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Fi;
import com.inmobi.media.Pm;
import com.inmobi.media.kb;
import com.mbridge.msdk.config.component.info.provider.subprovider.a;
import com.vungle.ads.internal.ui.x;

import events.ListenerEvent;

import exovideo.VideoDimensions;
import exovideo.VideoEventRelay;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;

import player.PlayerEventInfo;

import remote.common.ui.BaseBindingDialog;

import rendering.RendererEventRelay;

public final class Oooo000_2 implements Runnable {
    public final int Oooo0O0;
    public final Object Oooo0OO;
    public final Object Oooo0o0;

    public Oooo000_2(int kind, Object first, Object second) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = first;
        this.Oooo0o0 = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both arguments are read into locals once, so each case casts from the same pair.
        Object second = this.Oooo0o0;
        Object first = this.Oooo0OO;
        switch (Oooo0O0) {
            case 0:
                {
                    ActivityHandler handler = (ActivityHandler) first;
                    ActivityHandler.OooO0Oo((String) second, handler);
                    return;
                }
            case 1:
                a.OooO00o((a) first, (com.mbridge.msdk.config.component.info.provider.listener.a) second);
                return;
            case 2:
                // The dialog is shown only when no system review flow and no interstitial is on
                // screen; otherwise the task tears down any dialog still open instead of showing a
                // new one.
                if (AppReviewUtil.INSTANCE.isSystemReviewInProgress() || InterstitialAdManager.isShowing) {
                    BaseBindingDialog baseBindingDialog = AdDialogs.activeDialog;
                    if (baseBindingDialog != null) {
                        baseBindingDialog.dismissSafely();
                    }
                    // The shared reference is cleared even when it was already null, so later
                    // readers never see a dismissed dialog.
                    AdDialogs.activeDialog = null;
                } else {
                    // The third argument passed to show is always null here.
                    AdDialogs.INSTANCE.show((androidx.fragment.app.OooOOo0_2) first, (AdDialogs.DialogCallback) second, null);
                }
                return;
            case 3:
                {
                    VideoEventRelay relay = (VideoEventRelay) first;
                    OooOO0_2 player = relay.listener.this$0;
                    // The new dimensions are wrapped in an event built with tag 8 and handed to
                    // the player's listener set with code 25.
                    ListenerEvent event = new ListenerEvent(8, (VideoDimensions) second);
                    player.OooOO0O.OooO0o0(25, event);
                    return;
                }
            case 4:
                Fi.a((AdTask) first, (Fi) second);
                return;
            case 5:
                Pm.a((Pm) first, (InMobiAdRequestStatus) second);
                return;
            case 6:
                kb.b((kb) first, (AdMetaInfo) second);
                return;
            case 7:
                x.a((x) first, (WebView) second);
                return;
            case 8:
                {
                    RendererEventRelay relay = (RendererEventRelay) first;
                    OooO0o0_2.OooO0O0_2 playerListener = relay.listener;
                    OooO0o0_2 player = playerListener.this$0;
                    player.OooOOo.OooOOoo((PlayerEventInfo) second);
                    return;
                }
            // Every selector outside 0 to 8, such as 9 or -1, lands here.
            default:
                EglRenderer.OooO0OO((EglRenderer) first, (CountDownLatch) second);
                return;
        }
    }
}
