/*
 * Decides whether to show an interstitial for one placement, and either hands the request to
 * InterstitialAdManager or finishes at once. When ads are allowed, the TutorialRate placement
 * passes its extra check, and the activity is alive, resumed and not showing a system review, it
 * stores the placement and both callbacks in InterstitialAdManager's shared static fields, binds
 * the presenter to the activity and starts a load. Otherwise it clears the showing state and runs
 * onDismiss if one was given.
 */
package app.ads2;

import ads.banner.check.InterstitialAdController;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewPromptAction implements Function0 {
    public final AdPlacement rate;
    public final FragmentActivity activity;
    public final Function0 onDismiss;
    public final Function0 onSuccess;
    public final InterstitialAdController presenter;

    public ReviewPromptAction(AdPlacement rate, FragmentActivity activity, Function0 onDismiss,
                              Function0 onSuccess, InterstitialAdController presenter) {
        this.rate = rate;
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.onSuccess = onSuccess;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        AdConfig config = AdConfig.INSTANCE;
        boolean adAllowed = AdConfig.isAdAllowed();
        if (adAllowed) {
            AdPlacement tutorialRate = AdPlacement.TutorialRate;
            AdPlacement placement = this.rate;
            boolean blocked = false;
            // Only TutorialRate goes through canShowTutorialInterstitial; every other placement
            // skips this gate.
            if (tutorialRate == placement) {
                if (!AdConfig.canShowTutorialInterstitial()) {
                    blocked = true;
                }
            }

            // A compareTo result of zero or more against RESUMED means the lifecycle is at least
            // resumed.
            if (!blocked && !this.activity.isFinishing() && !this.activity.isDestroyed() && this.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && !AppReviewUtil.INSTANCE.isSystemReviewInProgress()) {
                // These static fields are shared state that the later show path reads, so they are
                // set before loadAd starts.
                InterstitialAdManager.currentAdType = this.rate;
                InterstitialAdManager.dismissCallback = this.onDismiss;
                InterstitialAdManager.afterShowCallback = this.onSuccess;
                this.presenter.bindActivity(this.activity);
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdController previousAd = InterstitialAdManager.interstitialAd;
                InterstitialAdManager.loadAd(this.rate);
                return Unit.INSTANCE;
            }
        }

        // Fallback for every rejected case: the shared showing flags are reset before the dismiss
        // callback runs.
        InterstitialAdManager.showingState = null;
        InterstitialAdManager.showing = false;
        if (this.onDismiss != null) {
            this.onDismiss.invoke();
        }

        return Unit.INSTANCE;
    }
}
