/*
 * Runs one of six unrelated actions as a no-argument function, chosen by the caseId given to the
 * constructor. target and holder carry whatever that action needs and are cast inside invoke, so a
 * mismatched pair fails with ClassCastException. Cases 0 to 2 update app state or logging and
 * return Unit, while cases 3, 4 and the default return whatever the called method returns.
 */
package app.apps.ui;

import android.os.Bundle;

import dramerex.OooOo_2;

import events.FocusDirectionHolder;
import app.mirror3.MirrorViewModel;
import app.ui4.Logger2;

import state.LifecycleEventState;

import dialogs.Dismissible;

import bundles.BundleFactory;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.chartboost.sdk.impl.c0;
import com.chartboost.sdk.impl.i;
import com.chartboost.sdk.impl.od;
import com.inmobi.media.Rn;

import androidx.fragment.app.OooOOo0_2;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import remote.common.tester.TesterLogger;
import remote.market.analytics.AnalyticsManager;

public final class MultiCaseAction implements Function0 {

    // Selects which action invoke runs.
    public final int caseId;
    public final Object target;
    public final Object holder;

    public MultiCaseAction(int caseId, Object target, Object holder) {
        this.caseId = caseId;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                final Dismissible closer = (Dismissible) this.target;
                // A null target is allowed: dismissal is skipped, but the showing flag is still
                // cleared.
                if (closer != null) {
                    closer.dismiss();
                }
                ((FocusDirectionHolder) this.holder).setShowing(false);
                return Unit.INSTANCE;
            }
            case 1: {
                Pair[] params = new Pair[1];
                // Elapsed milliseconds since the timestamp stored in target; for example, a stored
                // 1000 and a current time of 4500 give 3500.
                Long timeSpent = System.currentTimeMillis()
                        - ((Number) ((LifecycleEventState) this.target).getValue()).longValue();
                params[0] = new Pair<>("duration", timeSpent);

                Bundle data = BundleFactory.bundleOf(params);
                // The same bundle goes to three sinks under one event name before the holder state
                // is set to false.
                AnalyticsManager.INSTANCE.logEvent("no_physical_remote_remind_close", data);
                TesterLogger.instance.logEvent(data, "no_physical_remote_remind_close");
                OooOo_2.OooO0OO("no_physical_remote_remind_close:", data, Logger2.instance, "statstics");
                ((LifecycleEventState) this.holder).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2:
                // The preflight mark is set before the mirror launch, on every call to this case.
                RokuReceiverController.INSTANCE.markChannelPreflightPassed();
                ((MirrorViewModel) this.target).launchMirrorFacade((OooOOo0_2) this.holder);
                return Unit.INSTANCE;
            case 3:
                return i.a((i) this.target, (c0) this.holder);
            case 4:
                return od.c((od) this.target, (JSONObject) this.holder);
            // Reached for caseId 5 and also for any other value outside 0 to 4.
            default:
                return Rn.h((XmlPullParser) this.target, (Rn) this.holder);
        }
    }

}
