/*
 * Runs one of six actions as a no-argument function, picked by caseId, with target, callback and
 * listener cast to whatever that case needs. The four-argument constructor takes caseId
 * explicitly, while the three-argument one fixes it at 2 for the pin-code cancel path. Cases 0 to
 * 2 dismiss a dialog, refresh a fragment or log a cancel and return Unit. Cases 3, 4 and the
 * default return the result of a delegated static call.
 */
package app.apps.ui;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

import kotlin.NoWhenBranchMatchedException;

import app.ads2.AdShowGate;
import ads.init.PlayerType;
import app.ads2.TrackerRegistry;
import app.attribution.DeviceEventLogger;
import connect.ConnectStage;
import events.FocusDirectionHolder;
import app.ui4.Logger2;

import device.model.DeviceItem;

import dialogs.Dismissible;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.d;
import com.chartboost.sdk.impl.db;
import com.chartboost.sdk.impl.of;
import com.chartboost.sdk.impl.qg;
import com.chartboost.sdk.impl.wi;

import remote.common.tester.TesterLogger;
import remote.market.analytics.AnalyticsManager;

public final class MultiCaseAction2 implements Function0 {

    // Selects which action invoke runs.
    public final int caseId;
    public final Object target;
    public final Object callback;
    public final Object listener;

    public MultiCaseAction2(Object target, Object callback, int caseId, Object listener) {
        this.caseId = caseId;
        this.target = target;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                // A null target skips dismiss, but the callback and setShowing(false) still run,
                // in that order.
                final Dismissible closer = (Dismissible) this.target;
                if (closer != null) {
                    closer.dismiss();
                }
                ((Function0) this.callback).invoke();
                ((FocusDirectionHolder) this.listener).setShowing(false);
                return Unit.INSTANCE;
            }
            case 1: {
                RemoteFragment fragment = (RemoteFragment) this.target;
                // Nothing happens unless the fragment is resumed and resolveTarget yields a
                // non-null value from the two weak references.
                if (fragment.isResumed()) {
                    WeakReference compositionRef = (WeakReference) this.callback;
                    WeakReference thisRef = (WeakReference) this.listener;
                    if (RemoteFragment.resolveTarget(compositionRef, thisRef, fragment) != null) {
                        LinkedHashSet activeTypes = AdShowGate.activeTypes;
                        PlayerType type = PlayerType.REMOTE;
                        // The REMOTE type is marked in both AdShowGate and TrackerRegistry before
                        // refreshState and refreshViews run.
                        AdShowGate.setActive(type, true);
                        TrackerRegistry.setTracked(type, true);
                        fragment.refreshState();
                        fragment.refreshViews();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Stage ordinal 0 reports through DeviceEventLogger and ordinal 1 logs an
                // analytics event. Any other ordinal throws NoWhenBranchMatchedException, so the
                // callback never runs.
                switch (((ConnectStage) this.target).ordinal()) {
                    case 0:
                        DeviceItem selectedDevice = (DeviceItem) this.listener;
                        // The device may be null; in that case nothing is reported, but the
                        // callback still runs.
                        if (selectedDevice != null) {
                            DeviceEventLogger.reportPinCodeCancel(selectedDevice);
                        }
                        break;
                    case 1:
                        String eventName = "appletv_mirror_pin_code_cancel";
                        AnalyticsManager.INSTANCE.logEvent(eventName, null);
                        TesterLogger.instance.logEvent(null, eventName);
                        Logger2 logger = Logger2.instance;
                        String logKey = "statstics";

                        logger.getClass();
                        // String concatenation turns the null into text, so the message is the
                        // event name followed by ":null".
                        String msg = eventName + ":" + null;
                        Logger2.logDebug(logKey, msg);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                bl blocker = (bl) this.callback;
                wi tracker = (wi) this.listener;
                return bl.a((of) this.target, blocker, tracker);
            }
            case 4: {
                Interstitial ad = (Interstitial) this.callback;
                d.a adInfo = (d.a) this.listener;
                return db.a((InterstitialCallback) this.target, ad, adInfo);
            }
            // Any caseId other than 0 to 4 ends here, casting target to RewardedCallback.
            default: {
                Rewarded ad = (Rewarded) this.callback;
                d.a adInfo = (d.a) this.listener;
                return qg.a((RewardedCallback) this.target, ad, adInfo);
            }
        }
    }

    /**
     * Puts the device in listener and the function in callback, matching the casts that case 2
     * applies.
     */
    public MultiCaseAction2(ConnectStage stage, DeviceItem device, Function0 callback) {
        this.caseId = 2;
        this.target = stage;
        this.listener = device;
        this.callback = callback;
    }

}
