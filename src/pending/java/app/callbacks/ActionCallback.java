/*
 * Wraps eleven no-argument actions in one Function0, so any of them can be passed where a
 * zero-argument callback is expected. The constructor fixes which branch runs and the single
 * object it acts on, and invoke casts that object to the type the branch needs. Cases 2, 8 and 9
 * run app logic and return Unit; the other branches return whatever the delegated static method or
 * getter returns.
 */
package app.callbacks;

import com.dalvevan.lg.remote.presentation.shell.SplashActivity;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.vd;
import com.inmobi.media.Ld;
import com.inmobi.media.Rk;
import com.inmobi.media.Xn;
import com.inmobi.media.t2;

import java.util.List;

import app.attribution.CachedResolver;

import app.ads2.BannerPlacement;
import app.ads2.BannerTracker;

import ads.banner.check.AdEventListener;
import ads.banner.check.InterstitialAdController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.ui4.Logger2;

import ooOOo0.OooOO0o_2;

/**
 * 动作回调。根据 selector 决定回调行为：
 * selector 0, 1, 3-6 and default: delegate to the matching SDK method with the stored target
 * selector=2: continues the splash screen
 * selector=7: returns the classifier of the first type in the list
 * selector=8: tracks the resolved banner placement, if any
 * selector=9: forwards an interstitial click to its listener and logs it
 */
public final class ActionCallback implements Function0 {
    private final int selector;
    private final Object target;

    /**
     * The target must have the type the chosen branch casts to, or invoke throws
     * ClassCastException.
     */
    public ActionCallback(int i, Object target) {
        this.selector = i;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (selector) {
            case 0:
                return s1.j((s1) obj);
            case 1:
                return vd.a((vd) obj);
            case 2:
                SplashActivity activity = (SplashActivity) obj;
                activity.proceed(false);
                return kotlin.Unit.INSTANCE;
            case 3:
                return Ld.b((Ld) obj);
            case 4:
                return Rk.q((Rk) obj);
            case 5:
                return Xn.c((Xn) obj);
            case 6:
                return t2.e((t2) obj);
            case 7:
                // Assumes a non-empty list whose first element is an OooOO0o_2; an empty list
                // throws IndexOutOfBoundsException.
                Object obj2 = ((List) obj).get(0);
                return ((OooOO0o_2) obj2).getClassifier();
            case 8:
                CachedResolver resolver = (CachedResolver) obj;
                BannerPlacement resolveCachedConfig = resolver.resolve();
                // resolve may return null; then nothing is tracked and Unit is still returned.
                if (resolveCachedConfig != null) {
                    BannerTracker.trackRequestSuccess(resolveCachedConfig);
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                InterstitialAdController controller = (InterstitialAdController) obj;
                AdEventListener adEventListener = controller.eventListener;
                // The listener is optional, but the click is logged either way, as adName, a
                // space, adUnitId, a space and onAdClicked.
                if (adEventListener != null) {
                    adEventListener.onAdClicked();
                }
                Logger2 logger = Logger2.INSTANCE;
                logger.d("InterstitialAdController", controller.adName + " " + controller.adUnitId + " onAdClicked");
                return kotlin.Unit.INSTANCE;
            // Every selector outside 0 to 9, negative ones included, lands here, so the target
            // must then be a Rewarded.
            default:
                return Rewarded.OooO00o((Rewarded) obj);
        }
    }
}
