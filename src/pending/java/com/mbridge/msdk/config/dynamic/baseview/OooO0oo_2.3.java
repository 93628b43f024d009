/*
 * Routes a view click by a stored type value to one of eight handlers: static helpers for value 0,
 * value 6 and the default, cast stop, web forward navigation, dialog closing with or without
 * cancel logging, and clearing a text input. The target object set at construction is cast to the
 * type its value selects, so the two must match. For cast stop and rate cancel, an event goes to
 * the analytics manager, the test event logger and the debug log together before or after the main
 * action.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog;
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog;
import com.inmobi.media.l4;
import com.inmobi.media.oi;

import castcontrol.CastFacade;
import app.cast.analytics.StatsHolder;

import logging.Logger2;

import adview.AdClickTarget;

import inputview.ClearableInput;

import remote.common.media.web.WebsiteMediaItem;
import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO0oo_2 implements View.OnClickListener {

    public final Object Oooo0;
    public final int Oooo00o;

    public OooO0oo_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.Oooo0;
        switch (this.Oooo00o) {
            case 0:
                ComponentRelativeLayout.OooO00o((ComponentRelativeLayout) obj, view);
                return;
            case 1:
                int index = MiniPlayView.DEFAULT_INDEX;
                StatsHolder statsHolder = StatsHolder.getInstance();
                // Only a website item logs the stop event, but casting stops and the mini player
                // closes for any item, or when there is none.
                if (statsHolder.getCurrentMediaItem() instanceof WebsiteMediaItem) {
                    AnalyticsManager.INSTANCE.logEvent("casting_web_player_stop", null);
                    TestEventLogger.INSTANCE.logEvent(null, "casting_web_player_stop");
                    Logger2.log("statstics", "casting_web_player_stop:null");
                }
                CastFacade.stopCastWithDisconnect(false);
                ((MiniPlayView) obj).dismiss();
                return;
            case 2:
                int tabIndex = WebBrowseActivity.DEFAULT_TAB_INDEX;
                ((WebBrowseActivity) obj).getBinding().webView.goForward();
                return;
            case 3:
                ((InputSelectDialog) obj).dismissDialog();
                return;
            case 4:
                ((RateUsDialog) obj).dismissDialog();
                // The cancel event is logged after the dialog closes, to the same three sinks the
                // other events use.
                AnalyticsManager.INSTANCE.logEvent("custom_rate_cancel", null);
                TestEventLogger.INSTANCE.logEvent(null, "custom_rate_cancel");
                Logger2.log("statstics", "custom_rate_cancel:null");
                return;
            case 5:
                ClearableInput clearableInput = (ClearableInput) obj;
                EditText editText = clearableInput.editText;
                // With no edit text the click does nothing, and onTextCleared is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // The text is cleared in place; a null editable skips this step, but
                        // onTextCleared still runs.
                        text.clear();
                    }
                    clearableInput.onTextCleared();
                    return;
                }
                return;
            case 6:
                l4.a((l4) obj, view);
                return;
            // Every type value other than 0 to 6 reaches this branch.
            default:
                oi.h((AdClickTarget) obj, view);
                return;
        }
    }
}
