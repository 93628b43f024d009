/*
 * Bundles several UI and platform actions behind one Function0, picking the branch by kind and
 * casting target and extra to what that branch needs. Branches cover pager scrolling, firing a
 * text classification's intent as a PendingIntent, checking overlay permission before screen
 * capture, disconnecting a remote, logging how long a reminder stayed open and starting mirroring;
 * two branches delegate to static helpers. Kinds 0 to 6 are explicit and every other value falls
 * to the banner callback branch. sneakyThrow lets the older-API intent path rethrow a checked
 * cancellation without declaring it.
 */
package app.dispatch;

import app.bundles.BundleUtils;
import app.coroutines.CoroutineStarter;
import app.coroutines.PurchaseEventBus;
import app.functions2.ActionHandler;
import app.compat.OptionsUtils;
import app.dispatch2.CaptureManager;
import app.dispatch2.CaptureState;
import app.dispatch2.MirrorStartParams;
import app.logging.Logger2;
import app.logsink.LogSink;
import app.remote.ui2.ActionsSheetKt;
import app.remote.spec.RemoteController;
import app.mirror3.MirrorViewModel;
import remote.common.tester.TestEventLogger;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import androidx.fragment.app.FragmentActivity;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.d2;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import remote.market.analytics.AnalyticsManager;

public final class SwitchedActionGuarded implements Function0 {
    public final int kind;

    public final Object target;
    public final Object extra;

    public SwitchedActionGuarded(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PagerState pagerState = (PagerState) this.target;
                // Starts the animated scroll coroutine only when canScroll allows it; the Boolean
                // result tells the caller whether anything was launched.
                if (pagerState.canScroll()) {
                    ScrollAnimBlock scrollAnimBlock = new ScrollAnimBlock(pagerState, null);
                    CoroutineStarter.launch((PurchaseEventBus) this.extra, null, scrollAnimBlock, 3);
                    return true;
                } else {
                    return false;
                }
            }
            case 1: {
                TextClassification classification = (TextClassification) this.extra;
                CharSequence text = classification.getText();
                // The request code comes from the text's hash, or 0 when the text is null, so
                // classifications with equal text share a request code and, if their intents also
                // match, FLAG_UPDATE_CURRENT makes them reuse one PendingIntent with its extras
                // replaced.
                int id = text != null ? text.hashCode() : 0;
                Intent intent = classification.getIntent();
                PendingIntent pendingIntent = PendingIntent.getActivity((Context) this.target, id, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // From API level 34 the send carries an options bundle built from basic
                // ActivityOptions, and a cancelled intent is only logged; on older levels the
                // CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        ActivityOptions options = ActivityOptions.makeBasic();
                        Bundle optionsBundle = OptionsUtils.withDefaults(options).toBundle();
                        pendingIntent.send(optionsBundle);
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                    }
                } else {
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // Wrapping the call in throw lets the compiler treat this branch as ending
                        // here, though sneakyThrow itself throws the original exception.
                        throw sneakyThrow(e);
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                FragmentActivity activity = (FragmentActivity) this.target;
                boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                CaptureManager manager = CaptureManager.instance;
                // Without overlay permission the event is reported with 1 and the system alert is
                // turned off in the start parameters; with permission it is reported with -1.
                if (!canDrawOverlays) {
                    CaptureManager.notifyEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 1);
                    MirrorStartParams params = (MirrorStartParams) this.extra;
                    params.enableSystemAlert = false;
                } else {
                    CaptureManager.notifyEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", -1);
                }

                // Projection permission is requested only while capture is still preparing; in any
                // other state the branch just reports the overlay result.
                if (CaptureState.PREPARING == CaptureManager.state) {
                    manager.requestProjectionPermission(activity);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                // Dismisses the sheet before disconnecting the controller.
                ActionsSheetKt.dismiss((ActionHandler) this.extra);
                ((RemoteController) this.target).disconnect();
                return Unit.INSTANCE;
            }
            case 4: {
                ActionHandler actionHandler = (ActionHandler) this.target;
                Pair[] pairArray = new Pair[1];

                // Duration is the current time minus the millisecond value held by the handler;
                // for a stored 1000 and a clock reading of 4000 the logged duration is 3000.
                Long value = System.currentTimeMillis() - ((Number) actionHandler.getValue()).longValue();
                pairArray[0] = new Pair("duration", value);

                Bundle bundle = BundleUtils.of(pairArray);
                String event = "no_physical_remote_remind_close";
                // The same bundle goes to the analytics manager, the test event logger and the
                // debug log under the statstics tag, and only afterwards is the extra handler set
                // to false.
                AnalyticsManager.INSTANCE.logEvent(event, bundle);
                TestEventLogger.INSTANCE.log(bundle, event);
                Logger2.d("no_physical_remote_remind_close:", bundle, LogSink.INSTANCE, "statstics");

                ((ActionHandler) this.extra).setValue(Boolean.FALSE);

                return Unit.INSTANCE;
            }
            case 5: {
                MirrorViewModel viewModel = (MirrorViewModel) this.target;
                // Delegates to the view model, passing the activity taken from extra.
                viewModel.beginDirectMirrorStart((FragmentActivity) this.extra);

                return Unit.INSTANCE;
            }
            case 6: {
                return bl.a((bl) this.target, (List) this.extra);
            }
            // Every kind other than 0 to 6 reaches this banner branch.
            default: {
                BannerCallback callback = (BannerCallback) this.target;
                return d2.b(callback, (Banner) this.extra);
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
