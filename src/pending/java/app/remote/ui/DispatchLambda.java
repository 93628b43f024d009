/*
 * Runs one of seven deferred actions chosen by kind, using two captured objects whose types depend
 * on that kind. invoke casts payload and target to the types its case expects, so the creator must
 * pair each kind with matching objects; a mismatch fails with ClassCastException only when invoke
 * runs. Most cases return Unit, but case 1 returns an InputMode and cases 3 and 4 return whatever
 * their delegate returns. The cases send a remote key, pick an input mode from a pager page, log a
 * wait duration and then run a callback, send a pin, or report an ad load failure.
 */
package app.remote.ui;

import android.os.Bundle;
import android.os.HandlerThread;

import com.chartboost.sdk.impl.kl;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.q1;

import java.util.List;

import org.json.JSONObject;

import app.ads3.AdLoadCallback;
import app.ads3.InterstitialAdController;
import adsdk.AdLoadError;
import background.PinSender;
import kotlin.Unit;
import logging.AppLogger;
import app.firebase.registry.ServiceComponent;
import pager.PagerPosition;
import remote.market.analytics.AnalyticsManager;
import remotecontrol.RemoteController;
import app.input.InputMode;
import app.input.RemoteKey;
import states.StateValue;

// Deferred action; kind selects which call runs on the two captured values.
public final class DispatchLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 5 select their own case; any other value, negatives included, falls into the ad
     * load failure branch.
     */
    public final int kind;
    /**
     * Role changes per kind: for kind 0 it is the RemoteController, for kind 1 a List of modes,
     * for kind 2 the callback to run afterwards.
     */
    public final Object payload;
    /**
     * Second captured value; for kind 0 the key to send, for kind 1 the pager position, for kind 2
     * the StateValue that holds the start time.
     */
    public final Object target;

    public DispatchLambda(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object targetObject = this.target;
        Object payloadObject = this.payload;
        switch (kind) {
            case 0:
                ((RemoteController) payloadObject).sendKey((RemoteKey) targetObject);
                return Unit.INSTANCE;
            case 1:
                int currentPage = ((PagerPosition) targetObject).currentPage();
                // Out-of-range pages fall back to DPAD: with three modes, page 1 returns element
                // 1, while page 3 or page -1 return DPAD; an empty list always gives DPAD.
                if (currentPage >= 0 && currentPage < ((List) payloadObject).size()) {
                    payloadObject = ((List) payloadObject).get(currentPage);
                } else {
                    payloadObject = InputMode.DPAD;
                }
                // The chosen list element must be an InputMode or this cast throws.
                return (InputMode) payloadObject;
            case 2:
                core.KeyValue[] params = new core.KeyValue[1];
                // Duration is the current time minus the stored start time, which must be a
                // Number; a start of 1000 read at 4500 gives 3500 ms.
                params[0] = new core.KeyValue("duration", Long.valueOf(System.currentTimeMillis() - ((Number) ((StateValue) targetObject).getValue()).longValue()));
                Bundle bundle = bundles.BundleUtils.toBundle(params);
                // The same bundle goes to three log sinks in turn; if any of them throws, the
                // callback below is not run.
                AnalyticsManager.INSTANCE.logEvent("wait_allowance_done", bundle);
                remote.common.tester.TestEventLogger.INSTANCE.log(bundle, "wait_allowance_done");
                ServiceComponent.logBundle("wait_allowance_done:", bundle, AppLogger.INSTANCE, "statstics");
                ((kotlin.jvm.functions.Function0) payloadObject).invoke();
                return Unit.INSTANCE;
            case 3:
                // Returns the delegate's result unchanged instead of Unit.
                return kl.a((m1) payloadObject, (q1) targetObject);
            case 4:
                return od.h((od) payloadObject, (JSONObject) targetObject);
            case 5:
                HandlerThread handlerThread = PinSender.handlerThread;
                // The payload string is the first argument and the target string the second.
                PinSender.sendPin((String) payloadObject, (String) targetObject);
                return Unit.INSTANCE;
            default:
                InterstitialAdController interstitialAdController = (InterstitialAdController) payloadObject;
                // The failure is always logged, even when no handler is set.
                ServiceComponent.logConcat(interstitialAdController.logTag, " onAdFailedToLoad", AppLogger.INSTANCE, "InterstitialAdController");
                AdLoadCallback adCallback = interstitialAdController.loadingHandler;
                // With no loading handler set, the error is only logged and goes nowhere else.
                if (adCallback != null) {
                    adCallback.onAdFailedToLoad((AdLoadError) targetObject);
                }
                return Unit.INSTANCE;
        }
    }
}
