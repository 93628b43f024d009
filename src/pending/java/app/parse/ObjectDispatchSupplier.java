/*
 * Lazy action, as a Kotlin Function0, whose target and result depend on kind. Kinds 0, 1 and any
 * value above 2 return what o6.a, vf.f or Interstitial.OooO0O0 gives for the target. Kind 2 treats
 * the target as a RedirectRunnable. It logs a banner request event when a placement is set,
 * records the ad event source, then schedules work on the banner view and returns Unit.
 */
package app.parse;

import dramerex.Oooo000_2;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.chartboost.sdk.ads.Interstitial;
import com.inmobi.media.Md;
import com.inmobi.media.o6;
import com.inmobi.media.vf;

import app.ads2.BannerPlacement;
import app.ads2.BannerTracker;
import app.attribution.AdEventSource;
import app.dispatch.RunnableDispatcher;
import app.ui.RedirectRunnable;
import app.ui4.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import remote.common.tester.TesterLogger;
import remote.market.analytics.AnalyticsManager;

public final class ObjectDispatchSupplier implements Function0 {
    // Selects which action invoke() performs on the target.
    public final int kind;
    public final Object target;

    public ObjectDispatchSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0, 1 and 2, not just 3, reaches the Interstitial branch.
        switch (this.kind) {
            case 0:
                return o6.a((Md) this.target);
            case 1:
                return vf.f((vf) this.target);
            case 2:
                RedirectRunnable redirectRunnable = (RedirectRunnable) this.target;
                int initialValue = BannerAdView.INITIAL_VALUE;
                BannerPlacement bannerPlacement = (BannerPlacement) redirectRunnable.placement;
                // A null placement skips only the event logging; the source is still recorded and
                // the banner work still posted.
                if (bannerPlacement != null) {
                    int defaultId = BannerTracker.DEFAULT_ID;
                    // One event name, built from the placement and the request action, is sent to
                    // the analytics manager, the tester log and Oooo000_2.OooO0oO, so all three
                    // record the same name.
                    String eventName = BannerTracker.getEventName(bannerPlacement, BannerTracker.RequestAction.INSTANCE);
                    AnalyticsManager.INSTANCE.logEvent(eventName, null);
                    TesterLogger.instance.log(null, eventName);
                    Oooo000_2.OooO0oO(eventName, ":null", Logger2.tag, "statstics");
                }
                AdEventSource.record((AdEventSource.AdEventSourceType) redirectRunnable.eventSource);
                // The newUrl field must hold a BannerAdView here, or the cast throws before
                // anything is posted.
                BannerAdView bannerAdView = (BannerAdView) redirectRunnable.newUrl;
                // post() queues RunnableDispatcher kind 5 on the view's thread, so it runs after
                // invoke() has returned.
                bannerAdView.post(new RunnableDispatcher(5, bannerAdView));
                return kotlin.Unit.INSTANCE;
            default:
                return Interstitial.OooO0O0((Interstitial) this.target);
        }
    }
}
