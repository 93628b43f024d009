package ads.init;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

import app.ads3.InterstitialAdController;

public final class ReviewPromptAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final FragmentActivity activity;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final InterstitialAdController adController;
    public final AdPlacement placement;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> castShowCallback;

    @Override
    public final kotlin.Unit invoke() {
        AdPlacement tutorialType = this.placement;
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.callback;
        // Ads are skipped if they are off, or if this is a tutorial-rate placement and tutorial
        // interstitials are off.
        if (!AdConfig2.INSTANCE.isAdsAllowed() || (tutorialType == AdPlacement.TutorialRate && !AdConfig2.INSTANCE.isTutorialInterstitialAllowed())) {
            // No ad is shown: reset the state and continue right away
            InterstitialAdManager.activity = null;
            InterstitialAdManager.adShowing = false;
            if (function0 != null) {
                function0.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
        FragmentActivity activity = this.activity;
        // Showing needs a live, resumed activity and no system review in progress. Otherwise the
        // same reset-and-continue path runs, so the callback is never lost.
        if (activity.isFinishing() || activity.isDestroyed()
                || activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0
                || AppReviewUtil.INSTANCE.isSystemReviewInProgress()) {
            InterstitialAdManager.activity = null;
            InterstitialAdManager.adShowing = false;
            if (function0 != null) {
                function0.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
        // On this path the callback is stored for later instead of being invoked, and the statics
        // are set before the load starts.
        InterstitialAdManager.currentPlacement = tutorialType;
        InterstitialAdManager.dismissCallback = function0;
        InterstitialAdManager.pendingAction = this.castShowCallback;
        this.adController.attach(activity);
        // The previous interstitial reference is dropped before a new load for this placement.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadAd(tutorialType);
        return kotlin.Unit.INSTANCE;
    }

    public ReviewPromptAction(AdPlacement adPlacement, FragmentActivity activity, kotlin.jvm.functions.Function0<kotlin.Unit> function0, kotlin.jvm.functions.Function0<kotlin.Unit> castShowCallback, InterstitialAdController interstitialAdController) {
        this.placement = adPlacement;
        this.activity = activity;
        this.callback = function0;
        this.castShowCallback = castShowCallback;
        this.adController = interstitialAdController;
    }
}
