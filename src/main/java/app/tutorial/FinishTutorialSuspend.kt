package app.tutorial

import ads.init.AdConfig2
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import androidx.lifecycle.Lifecycle
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import kotlinx.coroutines.delay

/**
 * Waits until no review or ad is showing and the activity is focused and resumed,
 * then shows the tutorial interstitial when allowed and reports the tutorial as closed.
 */
internal suspend fun finishTutorial(activity: TutorialActivity) {
    // This polls every 50 ms with no timeout. Only coroutine cancellation, which delay honours,
    // ends the wait early.
    while (AppReviewUtil.isSystemReviewInProgress ||
        InterstitialAdManager.isAdShowing() ||
        !activity.hasWindowFocus() ||
        !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    ) {
        delay(50L)
    }

    if (AdConfig2.isTutorialInterstitialAllowed()) {
        InterstitialAdManager.showAd(
            activity,
            AdPlacement.TutorialRate
        ) { activity.reportTutorialClosed() }
    } else {
        activity.reportTutorialClosed()
    }
}
